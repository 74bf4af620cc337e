/*
 * Carries one entry of the uprDpthList array in NvgInfoList, with the same four string keys as
 * NvgCrntDpthList plus a topCategory boolean. Unlike NvgCrntDpthList it does not extend ListItem,
 * and slctCtgryYn has a getter but no setter, so only Gson fills it.
 */
package com.qualetra.app.network.data.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NvgUpdpthList {

	@Expose
	@SerializedName("dspCtgryNo")
	String dspCtgryNo;

	@Expose
	@SerializedName("dspCtgryNm")
	String dspCtgryNm;

	@Expose
	@SerializedName("ctgryLndUrl")
	String ctgryLndUrl;

	@Expose
	@SerializedName("slctCtgryYn")
	String slctCtgryYn;

	/**
	 * A primitive boolean, so an absent or null topCategory key leaves it false.
	 */
	@Expose
	@SerializedName("topCategory")
	boolean topCategory;


	public NvgUpdpthList() {

		dspCtgryNo = "";
		dspCtgryNm = "";
		ctgryLndUrl = "";
		slctCtgryYn = "";
		topCategory = false;
	}

	public String getCtgryLndUrl() {

		return ctgryLndUrl;
	}

	public String getDspCtgryNm() {

		return dspCtgryNm;
	}

	public String getDspCtgryNo() {

		return dspCtgryNo;
	}

	public String getSlctCtgryYn() {

		return slctCtgryYn;
	}

	public boolean isTopCategory() {

		return topCategory;
	}

	public void setCtgryLndUrl(String ctgryLndUrl) {

		this.ctgryLndUrl = ctgryLndUrl;
	}

	public void setDspCtgryNm(String dspCtgryNm) {

		this.dspCtgryNm = dspCtgryNm;
	}

	public void setDspCtgryNo(String dspCtgryNo) {

		this.dspCtgryNo = dspCtgryNo;
	}

	public void setTopCategory(boolean topCategory) {

		this.topCategory = topCategory;
	}
}
