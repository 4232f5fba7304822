/*
 * Holds pan and zoom as an Observable. Each setter marks the state as changed only when the value
 * differs, and observers hear of the change only when the caller then calls notifyObservers.
 */
package com.sq.cn.widget;

import java.util.Observable;

/**
 * 图片的平移和缩放状态；pan 0.5 居中，zoom 1 为原始大小
 */
public class ZoomState extends Observable {
	private float panX;
	private float panY;
	private float zoom;

	public float getPanX() {
		return panX;
	}
	public void setPanX(float panX) {
		if (panX != this.panX) {
			this.panX = panX;
			setChanged();
		}
	}
	public float getPanY() {
		return panY;
	}
	public void setPanY(float panY) {
		if (panY != this.panY) {
			this.panY = panY;
			setChanged();
		}
	}
	public float getZoom() {
		return zoom;
	}
	public void setZoom(float zoom) {
		if (zoom != this.zoom) {
			this.zoom = zoom;
			setChanged();
		}
	}
}
