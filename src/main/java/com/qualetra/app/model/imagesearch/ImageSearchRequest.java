/*
 * Carries an image id, a flag string and four optional DetectRect regions as a mutable bean. Each
 * field has one getter and one setter, and none of them checks its input.
 */
package com.qualetra.app.model.imagesearch;

public class ImageSearchRequest {

	private DetectRect bottom;
	private String imgId = "";
	private DetectRect neck;
	private DetectRect roi;
	/**
	 * Defaults to "Y", so a request built without calling setToInfYn still carries that value,
	 * while the four region fields start null.
	 */
	private String toInfYn = "Y";
	private DetectRect top;

	public DetectRect getBottom() {
		return this.bottom;
	}

	public String getImgId() {
		return this.imgId;
	}

	public DetectRect getNeck() {
		return this.neck;
	}

	public DetectRect getRoi() {
		return this.roi;
	}

	public String getToInfYn() {
		return this.toInfYn;
	}

	public DetectRect getTop() {
		return this.top;
	}

	public void setBottom(DetectRect bottom) {
		this.bottom = bottom;
	}

	public void setImgId(String imgId) {
		this.imgId = imgId;
	}

	public void setNeck(DetectRect neck) {
		this.neck = neck;
	}

	public void setRoi(DetectRect roi) {
		this.roi = roi;
	}

	public void setToInfYn(String toInfYn) {
		this.toInfYn = toInfYn;
	}

	public void setTop(DetectRect top) {
		this.top = top;
	}
}
