/*
 * Builds JSON text from string maps in three forms: one object, an array of objects in list order,
 * or a single pair. Both map forms go through toJson, which copies each entry. When encode is set,
 * toJson URL-encodes the value but never the key.
 */
package com.zenrerix.nlogger.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * JSON bodies of the POST log calls; with encode, string values are URL-encoded as in ParamUtil.
 */
public class JsonUtil {

    /**
     * A null value stays null, and JSONObject.put with a null value removes the key, so such
     * entries are absent from the output.
     */
    private static String value(String text, boolean encode) {
        if (text == null || !encode) {
            return text;
        }
        try {
            // URLEncoder uses form encoding, so "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    private static JSONObject toJson(Map<String, String> item, boolean encode) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : item.entrySet()) {
                json.put(entry.getKey(), value(entry.getValue(), encode));
            }
        } catch (Exception e) {
            Logger.debug(e.getMessage());
        }
        return json;
    }

    /**
     * One map as a JSON object.
     */
    public static String toJsonString(Map<String, String> item, boolean encode) {
        return toJson(item, encode).toString();
    }

    /**
     * A list of maps as a JSON array of objects.
     */
    public static String toJsonString(List<Map<String, String>> items, boolean encode) {
        JSONArray array = new JSONArray();
        for (Map<String, String> item : items) {
            array.put(toJson(item, encode));
        }
        return array.toString();
    }

    /**
     * A single key-value pair as a JSON object.
     */
    public static String toJsonString(String key, String value) {
        // A null value leaves the object empty, so the result is {}.
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (Exception e) {
            Logger.debug(e.getMessage());
        }
        return json.toString();
    }
}
