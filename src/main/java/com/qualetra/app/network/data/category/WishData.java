/*
 * Holds a parsed reply carrying resultCd, resultMsg, wishCnt, redirectUrl and msgTp on top of the
 * CommonData fields, each defaulting to "".
 */
package com.qualetra.app.network.data.category;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualetra.app.network.data.CommonData;

public class WishData extends CommonData {

	@Expose
	@SerializedName("resultCd")
	String resultCd;

	@Expose
	@SerializedName("resultMsg")
	String resultMsg;

	@Expose
	@SerializedName("wishCnt")
	String wishCnt;

	@Expose
	@SerializedName("redirectUrl")
	String redirectUrl;

	@Expose
	@SerializedName("msgTp")
	String msgTp;

	public WishData() {

		resultCd = "";
		resultMsg = "";
		wishCnt = "";
		redirectUrl = "";
		msgTp = "";
	}

	public String getMsgTp() {

		return msgTp;
	}

	public String getRedirectUrl() {

		return redirectUrl;
	}

	public @NonNull
	String getResultCd() {

		// Copied to a local first, so the test and the return read one value. A JSON null can
		// still overwrite the "" default, and returning "" in that case keeps the @NonNull
		// promise.
		String resultCd = this.resultCd;
		return resultCd == null ? "" : resultCd;
	}

	public String getResultMsg() {

		return resultMsg;
	}

	public String getWishCnt() {

		return wishCnt;
	}

}
