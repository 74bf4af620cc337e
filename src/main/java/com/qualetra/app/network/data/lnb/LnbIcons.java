/*
 * Holds one icon entry of a navigation link (class, URL, name and alternative text), read from
 * JSON and settable afterwards.
 */
package com.qualetra.app.network.data.lnb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LnbIcons {
	@Expose
	@SerializedName("iconClass")
	String iconClass;
	
	@Expose
	@SerializedName("iconUrl")
	String iconUrl;
	
	@Expose
	@SerializedName("iconName")
	String iconName;
	
	@Expose
	@SerializedName("iconAltrtvCont")
	String iconAltrtvCont;
	
	/**
	 * Every field starts as "". The getters return the raw field, so a null set later or read from
	 * JSON comes back as null.
	 */
	public LnbIcons(){
		this.iconClass 			= "";
		this.iconUrl			= "";
		this.iconName 			= "";
		this.iconAltrtvCont 	= "";
	}
	
	public String getIconAltrtvCont() {
		return iconAltrtvCont;
	}

	public String getIconClass() {
		return iconClass;
	}

	public String getIconName() {
		return iconName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconAltrtvCont(String iconAltrtvCont) {
		this.iconAltrtvCont = iconAltrtvCont;
	}

	public void setIconClass(String iconClass) {
		this.iconClass = iconClass;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
