/*
 * Holds one top banner entry from the topBaners list in ListGoodsData: a bnrTp string, the banner
 * image URL and its alternative text, a landing URL, a newWndwYn flag and a utag string. The
 * constructor defaults each field to "" so absent keys never read as null, and every field has a
 * public setter.
 */
package com.qualetra.app.network.data.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.qualetra.app.model.ListItem;

public class TopBannerList extends ListItem {

	@Expose
	@SerializedName("bnrTp")
	String bnrTp;

	@Expose
	@SerializedName("bnrImgUrl")
	String bnrImgUrl;

	@Expose
	@SerializedName("bnrImgAltrtvCont")
	String bnrImgAltrtvCont;

	@Expose
	@SerializedName("bnrLndUrl")
	String bnrLndUrl;

	/**
	 * A plain string flag; nothing here limits its values, so any test for a particular value
	 * belongs to the caller.
	 */
	@Expose
	@SerializedName("newWndwYn")
	String newWndwYn;

	@Expose
	@SerializedName("utag")
	String utag;

	public TopBannerList() {

		bnrTp = "";
		bnrImgUrl = "";
		bnrImgAltrtvCont = "";
		bnrLndUrl = "";
		newWndwYn = "";
		utag = "";
	}

	public String getBnrImgAltrtvCont() {

		return bnrImgAltrtvCont;
	}

	public String getBnrImgUrl() {

		return bnrImgUrl;
	}

	public String getBnrLndUrl() {

		return bnrLndUrl;
	}

	public String getBnrTp() {

		return bnrTp;
	}

	public String getNewWndwYn() {

		return newWndwYn;
	}

	public String getUtag() {

		return utag;
	}

	public void setBnrImgAltrtvCont(String bnrImgAltrtvCont) {

		this.bnrImgAltrtvCont = bnrImgAltrtvCont;
	}

	public void setBnrImgUrl(String bnrImgUrl) {

		this.bnrImgUrl = bnrImgUrl;
	}

	public void setBnrLndUrl(String bnrLndUrl) {

		this.bnrLndUrl = bnrLndUrl;
	}

	public void setBnrTp(String bnrTp) {

		this.bnrTp = bnrTp;
	}

	public void setNewWndwYn(String newWndwYn) {

		this.newWndwYn = newWndwYn;
	}

	public void setUtag(String utag) {

		this.utag = utag;
	}

}
