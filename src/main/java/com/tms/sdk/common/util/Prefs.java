/*
 * Wraps the shared preferences file "pref_tms" with typed getters that never throw and setters
 * that save at once. Getters fall back to false, -1, -1L or "" both when the key is absent and
 * when the read throws, for example when the stored value has another type. Every put goes through
 * the single editor made in the constructor and is committed right after.
 */
package com.tms.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tms.sdk.ITMSConsts;

public class Prefs implements ITMSConsts {
	private SharedPreferences prefs;
	private SharedPreferences.Editor edit;
	
	public Prefs(Context context) {
		prefs = context.getSharedPreferences("pref_tms", Context.MODE_MULTI_PROCESS);
		edit = prefs.edit();
	}

	public Boolean getBoolean(String key) {
		boolean rv = false;
		try {
			rv = prefs.getBoolean(key, false);
		} catch (Exception e) {
			e.printStackTrace();
			rv = false;
		}
		return rv;
	}

	public int getInt(String key) {
		int rv = -1;
		try {
			rv = prefs.getInt(key, -1);
		} catch (Exception e) {
			e.printStackTrace();
			rv = -1;
		}
		return rv;
	}
	
	public Long getLong(String key) {
		Long rv = -1L;
		try {
			rv = prefs.getLong(key, -1L);
		} catch (Exception e) {
			e.printStackTrace();
			rv = -1L;
		}
		return rv;
	}

	public String getString(String key) {
		String rv = "";
		try {
			rv = prefs.getString(key, "");
		} catch (Exception e) {
			e.printStackTrace();
			rv = "";
		}
		return rv;
	}

	public void putBoolean(String key, boolean value) {
		try {
			edit.putBoolean(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// commit runs even if the put threw, and blocks until the write finishes.
		edit.commit();
	}
	
	public void putInt(String key, int value) {
		try {
			edit.putInt(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		edit.commit();
	}
	
	public void putLong(String key, long value) {
		try {
			edit.putLong(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		edit.commit();
	}
	
	public void putString(String key, String value) {
		try {
			edit.putString(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		edit.commit();
	}

	/**
	 * A missing key yields default_value here, but an exception still yields -1, not
	 * default_value.
	 */
	public int getInt(String key, int default_value) {
		int rv = -1;
		try {
			rv = prefs.getInt(key, default_value);
		} catch (Exception e) {
			e.printStackTrace();
			rv = -1;
		}
		return rv;
	}
}
