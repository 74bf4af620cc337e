/*
 * Holds one smart filter button as parsed by Gson: the smtFlterCndCd, smtFlterVal and
 * smtFlterCndSn strings, the button label and image with its alternative text, an rmvElmId string,
 * and background and border styling. The fields are private, unlike the other classes here, so
 * code reaches them only through the accessors, and the constructor defaults each to "" so none
 * reads as null. It extends ListItem, so filters can sit in ListItem-typed lists.
 */
package com.qualetra.app.network.data.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.qualetra.app.model.ListItem;

public class SmartFilterList extends ListItem {

	@Expose
	@SerializedName("smtFlterCndCd")
	private String smtFlterCndCd;

	@Expose
	@SerializedName("smtFlterVal")
	private String smtFlterVal;

	@Expose
	@SerializedName("smtFlterCndSn")
	private String smtFlterCndSn;

	@Expose
	@SerializedName("btnNm")
	private String btnNm;

	@Expose
	@SerializedName("btnImgUrl")
	private String btnImgUrl;

	@Expose
	@SerializedName("btnImgAltrtvCont")
	private String btnImgAltrtvCont;

	@Expose
	@SerializedName("rmvElmId")
	private String rmvElmId;

	/**
	 * Colours and border width arrive as raw strings, and nothing here parses or validates them,
	 * so code that applies them must handle "" and malformed values.
	 */
	@Expose
	@SerializedName("bgColor")
	private String bgColor;

	@Expose
	@SerializedName("borderColor")
	private String borderColor;

	@Expose
	@SerializedName("borderWidthYn")
	private String borderWidthYn;

	@Expose
	@SerializedName("borderWidth")
	private String borderWidth;

	public SmartFilterList() {

		smtFlterCndCd = "";
		smtFlterVal = "";
		smtFlterCndSn = "";
		btnNm = "";
		btnImgUrl = "";
		btnImgAltrtvCont = "";
		rmvElmId = "";
		bgColor = "";
		borderColor = "";
		borderWidthYn = "";
		borderWidth = "";
	}

	public String getBgColor() {

		return bgColor;
	}

	public String getBorderColor() {

		return borderColor;
	}

	public String getBorderWidth() {

		return borderWidth;
	}

	public String getBorderWidthYn() {

		return borderWidthYn;
	}

	public String getBtnImgAltrtvCont() {

		return btnImgAltrtvCont;
	}

	public String getBtnImgUrl() {

		return btnImgUrl;
	}

	public String getBtnNm() {

		return btnNm;
	}

	/**
	 * Gson binds through the fields and their annotations, so the upper-case ID here and CD in
	 * getSmtFlterCndCD do not affect parsing. Callers must still use these exact names, and the
	 * setter for this field is spelled setRmvElmId.
	 */
	public String getRmvElmID() {

		return rmvElmId;
	}

	public String getSmtFlterCndCD() {

		return smtFlterCndCd;
	}

	public String getSmtFlterCndSn() {

		return smtFlterCndSn;
	}

	public String getSmtFlterVal() {

		return smtFlterVal;
	}

	public void setBgColor(String bgColor) {

		this.bgColor = bgColor;
	}

	public void setBorderColor(String borderColor) {

		this.borderColor = borderColor;
	}

	public void setBorderWidth(String borderWidth) {

		this.borderWidth = borderWidth;
	}

	public void setBorderWidthYn(String borderWidthYn) {

		this.borderWidthYn = borderWidthYn;
	}

	public void setBtnImgAltrtvCont(String btnImgAltrtvCont) {

		this.btnImgAltrtvCont = btnImgAltrtvCont;
	}

	public void setBtnImgUrl(String btnImgUrl) {

		this.btnImgUrl = btnImgUrl;
	}

	public void setBtnNm(String btnNm) {

		this.btnNm = btnNm;
	}

	public void setRmvElmId(String rmvElmId) {

		this.rmvElmId = rmvElmId;
	}

	public void setSmtFlterCndCD(String smtFlterCndCd) {

		this.smtFlterCndCd = smtFlterCndCd;
	}

	public void setSmtFlterCndSn(String smtFlterCndSn) {

		this.smtFlterCndSn = smtFlterCndSn;
	}

	public void setSmtFlterVal(String smtFlterVal) {

		this.smtFlterVal = smtFlterVal;
	}


}
