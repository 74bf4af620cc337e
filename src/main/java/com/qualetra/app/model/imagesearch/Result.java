/*
 * Holds DetectRect regions and a count. The roi list has only a getter while numofroi has its own
 * setter, so nothing here keeps numofroi equal to roi.size().
 */
package com.qualetra.app.model.imagesearch;

import java.util.ArrayList;

public class Result {

	private DetectRect bottom;
	private DetectRect neck;
	private int numofroi = 0;
	/**
	 * Starts empty and has no setter, and getRoi hands back this same mutable list, so changes
	 * made through it show up in this Result.
	 */
	private ArrayList<DetectRect> roi = new ArrayList<>();
	private DetectRect top;

	public DetectRect getBottom() {
		return this.bottom;
	}

	public DetectRect getNeck() {
		return this.neck;
	}

	public int getNumofroi() {
		return this.numofroi;
	}

	public ArrayList<DetectRect> getRoi() {
		return this.roi;
	}

	public DetectRect getTop() {
		return this.top;
	}

	public void setBottom(DetectRect bottom) {
		this.bottom = bottom;
	}

	public void setNeck(DetectRect neck) {
		this.neck = neck;
	}

	public void setNumofroi(int numofroi) {
		this.numofroi = numofroi;
	}

	public void setTop(DetectRect top) {
		this.top = top;
	}
}
