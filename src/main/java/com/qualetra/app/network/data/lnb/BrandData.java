/*
 * Holds one brand response parsed from JSON: a result code and message, a redirect URL, a brand id
 * and a my-brand flag, with the string getters turning null into "".
 */
package com.qualetra.app.network.data.lnb;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrandData {
	@Expose
	@SerializedName("resultCd")
	String resultCd;
	
	@Expose
	@SerializedName("resultMsg")
	String resultMsg;

	@Expose
	@SerializedName("redirectUrl")
	String redirectUrl;

	@Expose
	@SerializedName("brandId")
	String brandId;
	
	@Expose
	@SerializedName("myBrandYn")
	boolean myBrandYn;

	public BrandData() {
		this.resultCd = "";
		this.resultMsg = "";
		this.redirectUrl = "";
		this.brandId = "";
		// Gson uses this no-argument constructor, so keys missing from the JSON keep these empty
		// or false defaults.
		this.myBrandYn = false;
	}

	public String getBrandId() {
		return brandId;
	}

	@NonNull
	public String getRedirectUrl() {
		return redirectUrl == null ? "" : redirectUrl;
	}

	@NonNull
	public String getResultCd() {
		return resultCd == null ? "" : resultCd;
	}

	@NonNull
	public String getResultMsg() {
		return resultMsg == null ? "" : resultMsg;
	}

	public boolean isMyBrandYn() {
		return myBrandYn;
	}

	/**
	 * True only for the exact code "200". A null code becomes "" through getResultCd and so gives
	 * false.
	 */
	public boolean isSuccessYn() {
		return "200".equals(this.getResultCd());
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}
	
	public void setMyBrandYn(boolean myBrandYn) {
		this.myBrandYn = myBrandYn;
	}
}
