/*
 * Reads string settings from assets/tms.properties. Each getString call reloads the file into the
 * one static Properties object and then looks up the key. A value StringUtil.isEmpty rejects
 * becomes "" or the caller's default.
 */
package com.tms.sdk.common.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.tms.sdk.ITMSConsts;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ProPertiesFileUtil implements ITMSConsts {
	private static Properties mProperty;

	public static String getString(Context context, String key) {
		propertiesFileOpen(context);
		String readProperty = mProperty.getProperty(key);
		if (StringUtil.isEmpty(readProperty)) {
			return "";
		}
		return readProperty;
	}

	/**
	 * TMS Properties파일 읽기(assets/tms.properties)
	 * @param context
	 */
	private static void propertiesFileOpen(Context context) {
		try {
			AssetManager assetManager = context.getAssets();
			// A fresh table is made on every call, so a failed open or load leaves it empty or
			// partly filled rather than holding values from an earlier read.
			mProperty = new Properties();
			InputStream inputStream = assetManager.open("tms.properties");
			mProperty.load(inputStream);
			inputStream.close();

		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	public static String getString(Context mContext, String key, String default_value) {
		propertiesFileOpen(mContext);
		String readProperty = mProperty.getProperty(key);
		if (StringUtil.isEmpty(readProperty)) {
			return default_value;
		}
		return readProperty;
	}
}
