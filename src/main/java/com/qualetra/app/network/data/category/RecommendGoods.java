/*
 * Wraps a RecommendData parsed from the data key on top of the CommonData fields; with no
 * constructor here, data stays null when that key is absent.
 */
package com.qualetra.app.network.data.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualetra.app.network.data.CommonData;

public class RecommendGoods extends CommonData {

	@Expose
	@SerializedName("data")
	RecommendData data;

	public RecommendData getData() {

		return data;
	}

	public void setData(RecommendData data) {

		this.data = data;
	}
}
