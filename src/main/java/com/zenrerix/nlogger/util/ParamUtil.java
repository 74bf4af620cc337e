/*
 * Converts between string maps and "key=value" text joined by "&" or "; ". It can URL-encode on
 * the way out, URL-decode on the way in, and drop empty entries from a map. Both writers share
 * join, so query and cookie strings differ only in the separator. Entry order follows the map's
 * own iteration order.
 */
package com.zenrerix.nlogger.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns parameter maps into query and cookie strings and back; the boolean argument asks for
 * URL encoding (or decoding) of keys and values.
 */
public class ParamUtil {

    /**
     * Null becomes "" before the flag is checked, so a null key or value is written empty even
     * without encoding.
     */
    private static String encode(String text, boolean encode) {
        if (text == null) {
            return "";
        }
        if (!encode) {
            return text;
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    private static String decode(String text, boolean decode) {
        if (!decode) {
            return text;
        }
        // A malformed escape such as "%zz" makes URLDecoder throw, and the raw text is kept
        // instead.
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private static String join(Map<String, String> params, boolean encode, String separator) {
        StringBuilder builder = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The separator goes before every entry but the first, so {a=1, b=2} gives "a=1&b=2"
            // with no trailing separator.
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(encode(entry.getKey(), encode)).append('=').append(encode(entry.getValue(), encode));
        }
        return builder.toString();
    }

    /**
     * "k1=v1&k2=v2"; a null value is written as an empty one.
     */
    public static String toQueryString(Map<String, String> params, boolean encode) {
        return join(params, encode, "&");
    }

    /**
     * "k1=v1; k2=v2", the form of a Cookie header.
     */
    public static String toCookieString(Map<String, String> params, boolean encode) {
        return join(params, encode, "; ");
    }

    public static Map<String, String> fromQueryString(String query, boolean decode) {
        Map<String, String> params = new HashMap<>();
        if (TextUtil.isNullOrEmpty(query)) {
            return params;
        }
        // String.split drops trailing empty pieces, and the check below skips empty ones in the
        // middle, so "a=1&&b=2&" yields two entries.
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            // Only the first '=' splits, so "a=b=c" gives key "a" and value "b=c", while "flag"
            // with no '=' gives value "".
            int idx = pair.indexOf('=');
            String key = idx < 0 ? pair : pair.substring(0, idx);
            String value = idx < 0 ? "" : pair.substring(idx + 1);
            // A repeated key keeps its last value, so "a=1&a=2" gives a=2.
            params.put(decode(key, decode), decode(value, decode));
        }
        return params;
    }

    /**
     * A copy without the entries whose value is null or empty.
     */
    public static Map<String, String> filterEmptyOut(Map<String, String> params) {
        Map<String, String> filtered = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!TextUtil.isNullOrEmpty(entry.getValue())) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        return filtered;
    }
}
