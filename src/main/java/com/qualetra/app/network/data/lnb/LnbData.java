/*
 * Top-level wrapper for a navigation response, holding the list of menus read from the "lnbMenu"
 * key.
 */
package com.qualetra.app.network.data.lnb;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LnbData {
	@Expose
	@SerializedName("lnbMenu")
	ArrayList<LnbMenu> lnbMenus;
	
	public LnbData() {
		this.lnbMenus = new ArrayList<>();
	}
	
	/**
	 * When the field is null this returns a new empty list each time, so items added to it are not
	 * kept.
	 */
	@NonNull
	public ArrayList<LnbMenu> getLnbMenus() {
		return lnbMenus == null ? new ArrayList<>() : lnbMenus;
	}
}
