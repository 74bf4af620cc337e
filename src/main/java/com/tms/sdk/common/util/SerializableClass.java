package com.tms.sdk.common.util;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holder that carries the popup settings map through Java serialization; every value in the map
 * but the popup's activity must itself be serializable.
 */
class SerializableClass implements Serializable {
	private static final long serialVersionUID = 1L;
	public HashMap<String, Object> mResData = new HashMap<String, Object>();
	
	public SerializableClass(HashMap<String, Object> res_data){
		// The popup's activity is the screen showing now, not a setting, and can't be serialized.
		mResData = new HashMap<String, Object>(res_data);
		mResData.remove("popup_activity");
	}
}
