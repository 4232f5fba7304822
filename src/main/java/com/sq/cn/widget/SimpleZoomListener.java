/*
 * Turns touch events into changes of a ZoomState. One finger moves the pan, two fingers scale the
 * zoom by the change in their distance, and observers are notified once per move.
 */
package com.sq.cn.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听：单指拖动平移，双指捏合缩放，改变所给的ZoomState
 */
public class SimpleZoomListener implements View.OnTouchListener {

	private ZoomState state;
	private float lastX;
	private float lastY;
	private float lastDistance;

	public SimpleZoomListener(Context context) {
	}

	public void setZoomState(ZoomState state) {
		this.state = state;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Remembers the starting spread of the two fingers so that the first pinch move has a
			// ratio to work from.
			lastDistance = distance(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger left on the screen goes on panning from where it is.
			int remaining = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(remaining);
			lastY = event.getY(remaining);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				float distance = distance(event);
				// Skipped while either distance is 0, which would divide by zero or wipe out the
				// zoom. For example, fingers going from 100 to 150 px apart multiply the zoom by
				// 1.5.
				if (lastDistance > 0 && distance > 0) {
					state.setZoom(state.getZoom() * distance / lastDistance);
				}
				lastDistance = distance;
			} else {
				float x = event.getX();
				float y = event.getY();
				// Dragging moves the picture with the finger, so the centre moves the other way.
				state.setPanX(state.getPanX() - (x - lastX) / (v.getWidth() * state.getZoom()));
				state.setPanY(state.getPanY() - (y - lastY) / (v.getHeight() * state.getZoom()));
				lastX = x;
				lastY = y;
			}
			state.notifyObservers();
			break;
		default:
			break;
		}
		// Returning true consumes every event, which keeps the rest of the gesture coming to this
		// listener.
		return true;
	}

	private float distance(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
