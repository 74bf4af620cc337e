/*
 * Holds the style of a navigation link, carrying only a background image value.
 */
package com.qualetra.app.network.data.lnb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LnbLinkStyle {
	@Expose
	@SerializedName("backgroundImg")
	String backgroundImg;
	
	public LnbLinkStyle() {
		this.backgroundImg = "";
	}

	public String getBackgroundImg() {
		return backgroundImg;
	}
}
