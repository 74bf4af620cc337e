/*
 * Read-only detected box: x, y, width and height place it and classIdx tells its class; each reads
 * 0 when never set.
 */
package com.qualetra.app.model.imagesearch;

/**
 * One detected area of the searched image, in bitmap pixels.
 */
public class DetectRect {

	private int x;
	private int y;
	private int width;
	private int height;
	private int classIdx;

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public int getClassIdx() {
		return this.classIdx;
	}
}
