/*
 * Holds the data block of a recommendation response: a list of RecommendItem entries, the
 * rcmnCnrNm and rcmnNClickLogParam strings, four viewMore strings and wishListAplYn. The
 * constructor sets every field non-null, an empty list and empty strings, for keys the JSON omits.
 */
package com.qualetra.app.network.data.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RecommendData {

	@Expose
	@SerializedName("rcmnGodList")
	ArrayList<RecommendItem> rcmnGodList;

	@Expose
	@SerializedName("rcmnCnrNm")
	String rcmnCnrNm;

	@Expose
	@SerializedName("rcmnNClickLogParam")
	String rcmnNClickLogParam;

	@Expose
	@SerializedName("viewMoreYn")
	String viewMoreYn;

	@Expose
	@SerializedName("viewMoreBtnImgUrl")
	String viewMoreBtnImgUrl;

	@Expose
	@SerializedName("viewMoreBtnNm")
	String viewMoreBtnNm;

	@Expose
	@SerializedName("viewMoreLndUrl")
	String viewMoreLndUrl;

	@Expose
	@SerializedName("wishListAplYn")
	String wishListAplYn;

	public RecommendData() {

		rcmnGodList = new ArrayList<RecommendItem>();
		rcmnCnrNm = "";
		rcmnNClickLogParam = "";

		viewMoreYn = "";
		viewMoreBtnImgUrl = "";
		viewMoreBtnNm = "";
		viewMoreLndUrl = "";
		wishListAplYn = "";
	}

	public String getRcmnCnrNm() {

		return rcmnCnrNm;
	}

	public ArrayList<RecommendItem> getRcmnGodList() {

		return rcmnGodList;
	}

	public String getRcmnNClickLogParam() {

		return rcmnNClickLogParam;
	}

	/**
	 * A second accessor for rcmnGodList; it returns the very same list as getRcmnGodList, so a
	 * change made through either one shows in both.
	 */
	public ArrayList<RecommendItem> getRecommendItems() {

		return rcmnGodList;
	}

	public String getViewMoreBtnImgUrl() {

		return viewMoreBtnImgUrl;
	}

	public String getViewMoreBtnNm() {

		return viewMoreBtnNm;
	}

	public String getViewMoreLndUrl() {

		return viewMoreLndUrl;
	}

	public String getViewMoreYn() {

		return viewMoreYn;
	}

	public String getWishListAplYn() {

		return wishListAplYn;
	}

}
