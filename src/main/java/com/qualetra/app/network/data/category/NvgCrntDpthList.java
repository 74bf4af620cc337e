/*
 * Carries one entry of the crntDpthList array in NvgInfoList: dspCtgryNo, dspCtgryNm, ctgryLndUrl
 * and the slctCtgryYn flag, all strings defaulting to "" so unset keys never read as null. It
 * extends ListItem, so instances can sit in ListItem-typed lists, and each field has a public
 * setter, so entries can also be built or changed outside Gson.
 */
package com.qualetra.app.network.data.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.qualetra.app.model.ListItem;

public class NvgCrntDpthList extends ListItem {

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

	public NvgCrntDpthList() {

		dspCtgryNo = "";
		dspCtgryNm = "";
		ctgryLndUrl = "";
		slctCtgryYn = "";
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

	public void setCtgryLndUrl(String ctgryLndUrl) {

		this.ctgryLndUrl = ctgryLndUrl;
	}

	public void setDspCtgryNm(String dspCtgryNm) {

		this.dspCtgryNm = dspCtgryNm;
	}

	public void setDspCtgryNo(String dspCtgryNo) {

		this.dspCtgryNo = dspCtgryNo;
	}

	public void setSlctCtgryYn(String slctCtgryYn) {

		this.slctCtgryYn = slctCtgryYn;
	}

}
