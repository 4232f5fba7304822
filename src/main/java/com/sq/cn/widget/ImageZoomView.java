/*
 * Draws a bitmap cropped and scaled according to a shared ZoomState, and redraws whenever that
 * state reports a change. The listener that changes the state is a separate class, so both must be
 * given the same ZoomState.
 */
package com.sq.cn.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * 按ZoomState的平移和缩放绘制图片，状态改变时重绘
 */
public class ImageZoomView extends View implements Observer {

	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect rectSrc = new Rect();
	private final Rect rectDst = new Rect();
	private Bitmap bitmap;
	private ZoomState state;

	public ImageZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImage(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	/**
	 * Unregisters from the previous state so that it no longer triggers redraws here. The new
	 * state must not be null.
	 */
	public void setZoomState(ZoomState state) {
		if (this.state != null) {
			this.state.deleteObserver(this);
		}
		this.state = state;
		state.addObserver(this);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn before layout, without an image or state, or while zoom is 0 or less,
		// which is the value of a fresh ZoomState.
		if (bitmap == null || state == null || state.getZoom() <= 0 || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		// At zoom 1 the whole image fits the view; the visible part of the bitmap shrinks as zoom grows.
		float fit = Math.min((float) viewWidth / bitmapWidth, (float) viewHeight / bitmapHeight);
		float scale = fit * state.getZoom();
		// Worked numbers: a 400x800 view with an 800x800 bitmap gives fit 0.5. At zoom 1 the scale
		// is 0.5, so the source window is 800x1600 bitmap pixels centred on the pan point.
		float srcWidth = viewWidth / scale;
		float srcHeight = viewHeight / scale;
		rectSrc.left = (int) (state.getPanX() * bitmapWidth - srcWidth / 2);
		rectSrc.top = (int) (state.getPanY() * bitmapHeight - srcHeight / 2);
		rectSrc.right = (int) (rectSrc.left + srcWidth);
		rectSrc.bottom = (int) (rectSrc.top + srcHeight);
		rectDst.set(0, 0, viewWidth, viewHeight);
		// Parts of the source outside the bitmap are cut off, on the screen as well.
		if (rectSrc.left < 0) {
			rectDst.left += -rectSrc.left * scale;
			rectSrc.left = 0;
		}
		if (rectSrc.right > bitmapWidth) {
			rectDst.right -= (rectSrc.right - bitmapWidth) * scale;
			rectSrc.right = bitmapWidth;
		}
		// Continuing the example with pan 0.5: left is 0 and right is 800, so nothing is cut
		// sideways. Top is 400 - 800 = -400, so the destination top moves down by 400 * 0.5 = 200
		// px. The bottom is trimmed the same way, which leaves the image in rows 200 to 600.
		if (rectSrc.top < 0) {
			rectDst.top += -rectSrc.top * scale;
			rectSrc.top = 0;
		}
		if (rectSrc.bottom > bitmapHeight) {
			rectDst.bottom -= (rectSrc.bottom - bitmapHeight) * scale;
			rectSrc.bottom = bitmapHeight;
		}
		canvas.drawBitmap(bitmap, rectSrc, rectDst, paint);
	}

	@Override
	public void update(Observable observable, Object data) {
		invalidate();
	}
}
