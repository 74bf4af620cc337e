/*
 * Read-only detection answer whose fields are filled when the response is parsed; a field absent
 * from it reads as null.
 */
package com.qualetra.app.model.imagesearch;

/**
 * Answer of the image detection API: result code ("0000" is success), image id and the areas.
 */
public class DetectImage {

	private String resultCd;
	private String imgId;
	private Result result;

	public String getResultCd() {
		return this.resultCd;
	}

	public String getImgId() {
		return this.imgId;
	}

	public Result getResult() {
		return this.result;
	}
}
