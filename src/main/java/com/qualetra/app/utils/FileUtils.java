package com.qualetra.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * File name, MIME type and extension of picked files and URLs.
 */
public class FileUtils {

    /**
     * file:// gives that file; content:// gives a file named after the provider's display name.
     */
    public static File getFile(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String name = null;
        // The query asks only for DISPLAY_NAME; the cursor may be null or empty, and either case
        // leaves name null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex returns -1 when the provider leaves the column out, so the index
                // is checked before use.
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    name = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Any exception from the provider is only logged, and the name then falls back to the
            // Uri's last path segment.
            DebugLog.error("FileUtils", "getFile : " + e.getMessage());
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (name != null) {
            // getName keeps only the text after the last separator, so a name like "a/b.txt"
            // becomes "b.txt"; ".." is then replaced by "" so it cannot name the cache directory's
            // parent.
            name = new File(name).getName();
            if ("..".equals(name)) {
                name = "";
            }
        }
        return new File(context.getCacheDir(), name == null ? "" : name);
    }

    public static String getMimeType(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        String extension = getExtension(uri.toString());
        if (extension.isEmpty()) {
            return null;
        }
        // The leading dot is dropped and the rest lowercased before lookup: ".JSON" becomes
        // "json"; an unknown extension gives null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1).toLowerCase());
    }

    /**
     * Extension of the last path segment with its dot (".json"), without query or fragment; ""
     * when there is none.
     */
    public static String getExtension(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        // Query is cut before fragment, so "file.json?a=b#c" becomes "file.json".
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot);
    }
}
