/*
 * Groups the two lists parsed from uprDpthList and crntDpthList with the top category's number,
 * name and landing URL. The constructor supplies empty lists and empty strings, so absent keys
 * read as empty, and the getters return the stored lists themselves.
 */
package com.qualetra.app.network.data.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NvgInfoList {

	/**
	 * The field shares its name with its element type; Java reads NvgUpdpthList as the type inside
	 * a generic argument and as this field everywhere else.
	 */
	@Expose
	@SerializedName("uprDpthList")
	ArrayList<NvgUpdpthList> NvgUpdpthList;

	@Expose
	@SerializedName("crntDpthList")
	ArrayList<NvgCrntDpthList> NvgCrntDpthList;

	@Expose
	@SerializedName("topDspCtgryNo")
	String topDspCtgryNo;

	@Expose
	@SerializedName("topDspCtgryNm")
	String topDspCtgryNm;

	@Expose
	@SerializedName("topCtgryLndUrl")
	String topCtgryLndUrl;

	public NvgInfoList() {

		NvgUpdpthList = new ArrayList<NvgUpdpthList>();
		NvgCrntDpthList = new ArrayList<NvgCrntDpthList>();

		topDspCtgryNo = "";
		topDspCtgryNm = "";
		topCtgryLndUrl = "";
	}

	public ArrayList<NvgCrntDpthList> getNvgCrntDpthList() {

		return NvgCrntDpthList;
	}

	public ArrayList<NvgUpdpthList> getNvgUpdpthList() {

		return NvgUpdpthList;
	}

	public String getTopCtgryLndUrl() {

		return topCtgryLndUrl;
	}

	public String getTopDspCtgryNm() {

		return topDspCtgryNm;
	}

	public String getTopDspCtgryNo() {

		return topDspCtgryNo;
	}
}
