/*
 * Static helpers shared across screens: URL building and parsing, end-date checks, text and colour
 * conversion, dp and pixel maths, Glide loading with a result listener, EXIF rotation, Uri-to-path
 * lookup, temporary image files, web view setup, cookie cleanup, AppsFlyer events, push dialogs
 * and IxmeRio playback. The only field is insets, written by setInsets and read only by
 * printDebugDeviceInfo. The user agent moves in a loop: updateNativeAgentString saves a web view's
 * agent into AppPreferences, and initWebView reads it back through getNativeAgentString to decide
 * whether to add the "__f__=S01/" marker.
 */
package com.qualetra.app.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.Insets;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.qualetra.app.AppConfig;
import com.qualetra.app.AppEnvironment;
import com.qualetra.app.BaseActivity;
import com.qualetra.app.R;
import com.qualetra.app.imagesearch.ImageSearchActivity;
import com.qualetra.app.interfaces.IResultListener;
import com.qualetra.app.manager.ApiManager;
import com.qualetra.app.widgets.dialog.PushConfirmDialog;

import cloud.ixmerio.sdk.IxmeRio;
import cloud.ixmerio.sdk.IxmeRioPIPRatio;
import cloud.ixmerio.sdk.IxmeRioPreviewData;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 공통 유틸: URL 과 파라미터, 화면 크기, 이미지 로딩, 웹뷰 설정, 푸시 동의 안내 등.
 */
public class CommonUtils {

    private static final String TAG = "CommonUtils";

    /**
     * 시스템 바 크기 (EdgeActivity 가 알려준 값).
     */
    private static Insets insets = Insets.NONE;

    // ---------------------------------------------------------------------------------------------
    // URL
    // ---------------------------------------------------------------------------------------------

    /**
     * 상대 경로는 앞에 "/" 를 붙이고 https 호스트를 더한다. "//" 로 시작하면 https 만 붙인다.
     * 이미 scheme 이 있는 주소 (http, https, app, tel ...) 와 빈 값은 그대로 돌려준다.
     */
    public static String makeHostUrl(String url) {
        // Null and empty both come back as "".
        if (TextUtils.isEmpty(url)) {
            return nulltoString(url);
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        // Any text before a first ":" that comes ahead of "/", "?" or "#" counts as a scheme, so
        // "tel:123", and also "a:b", are returned unchanged.
        if (Uri.parse(url).getScheme() != null) {
            return url;
        }
        // Example: "item/1" becomes "/item/1", then host + "/item/1".
        if (!url.startsWith("/")) {
            url = "/" + url;
        }
        return AppConfig.getHostHttpsUrl() + url;
    }

    /**
     * url 에 key=value 를 붙인다 ("?" 가 없으면 "?", 있으면 "&"). value 는 호출한 쪽이 준 그대로
     * 붙이고, 값이 비어 있으면 url 을 그대로 돌려준다.
     */
    public static String makeParameter(String url, String key, String value) {
        // A null or empty key or value returns the url (null becomes ""), so callers can chain
        // calls without checking values.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return nulltoString(url);
        }
        String base = nulltoString(url);
        String separator;
        // Examples: "x" gives "x?k=v", "x?" and "x?a=1&" take no separator, and "x?a=1" gives
        // "x?a=1&k=v".
        if (!base.contains("?")) {
            separator = "?";
        } else if (base.endsWith("?") || base.endsWith("&")) {
            separator = "";
        } else {
            separator = "&";
        }
        return base + separator + key + "=" + value;
    }

    /**
     * URL 을 나눈 맵: "BASE_URL" 은 "?" 와 "#" 앞까지의 주소, "URL_PATH" 는 경로, 나머지는 쿼리
     * 파라미터 (디코딩한 값). 빈 url 은 빈 맵.
     */
    public static Map<String, String> getUrlParseMap(String url) {
        // A LinkedHashMap keeps BASE_URL and URL_PATH first, then the query keys in URL order. A
        // repeated key keeps its first position but ends with its last value.
        Map<String, String> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }

        String withoutFragment = url;
        // The fragment is cut first, so a "?" inside it is never taken as the start of the query.
        int hash = withoutFragment.indexOf('#');
        if (hash >= 0) {
            withoutFragment = withoutFragment.substring(0, hash);
        }

        String baseUrl = withoutFragment;
        String query = "";
        int question = withoutFragment.indexOf('?');
        if (question >= 0) {
            baseUrl = withoutFragment.substring(0, question);
            query = withoutFragment.substring(question + 1);
        }

        map.put("BASE_URL", baseUrl);
        map.put("URL_PATH", nulltoString(Uri.parse(baseUrl).getPath()));

        // A query key named BASE_URL or URL_PATH replaces those entries, because the same map is
        // used.
        for (String pair : query.split("&")) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            int eq = pair.indexOf('=');
            // A pair without "=" maps to "", and a pair with an empty name such as "=v" is
            // skipped.
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            try {
                // URLDecoder also turns "+" into a space, and a broken escape such as "%zz" throws
                // IllegalArgumentException, which keeps the raw text.
                value = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // 디코딩할 수 없는 값은 그대로 둔다.
            }
            map.put(key, value);
        }
        return map;
    }

    public static String nulltoString(String value) {
        return value == null ? "" : value;
    }

    /**
     * 웹뷰 loadUrl 에 함께 보낼 헤더: Referer 와 instanceId (빈 값은 보내지 않는다).
     */
    public static Map<String, String> getWebRequestHeader(String referrer, String instanceId) {
        // With both values empty, the result is an empty map, not null.
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(referrer)) {
            headers.put("Referer", referrer);
        }
        if (!TextUtils.isEmpty(instanceId)) {
            headers.put("instanceId", instanceId);
        }
        return headers;
    }

    // ---------------------------------------------------------------------------------------------
    // Date
    // ---------------------------------------------------------------------------------------------

    /**
     * 노출 종료일이 지나지 않았으면 true. 숫자만 모아 14자리 이상이면 yyyyMMddHHmmss, 8자리 이상이면
     * yyyyMMdd (그 날 끝까지 유효) 로 읽는다. 읽을 수 없는 값은 false.
     */
    public static boolean isValidDate(String endDate) {
        if (TextUtils.isEmpty(endDate)) {
            return false;
        }
        // Only digits count, so separators are ignored; a value carrying 12 digits (date plus
        // hours and minutes) takes the 8-digit branch, and its time part is dropped.
        String digits = endDate.replaceAll("[^0-9]", "");
        try {
            Date end;
            if (digits.length() >= 14) {
                // Parsed in the device time zone. The default SimpleDateFormat is lenient, so
                // out-of-range fields roll over instead of throwing.
                end = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(digits.substring(0, 14));
            } else if (digits.length() >= 8) {
                Calendar day = Calendar.getInstance();
                day.setTime(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(digits.substring(0, 8)));
                // Moving to the next midnight keeps a date-only value valid through the whole of
                // its day.
                day.add(Calendar.DATE, 1);
                end = day.getTime();
            } else {
                return false;
            }
            return end != null && new Date().before(end);
        } catch (ParseException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Text
    // ---------------------------------------------------------------------------------------------

    public static boolean hasHTMLTags(String text) {
        // (?s) lets the match run across lines. After "<", optional spaces and "/" must be
        // followed by a letter, so "<b>" and "</ p>" match, but "3 < 5" does not.
        return text != null && text.matches("(?s).*<\\s*/?\\s*[a-zA-Z][^>]*>.*");
    }

    public static Spanned toHtml(String text) {
        // Null becomes an empty Spanned instead of failing.
        return Html.fromHtml(nulltoString(text), Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * 숫자 문자열에 천 단위 콤마 ("12000.0" -> "12,000"). 숫자가 아니면 그대로 돌려준다.
     */
    public static String toCommifyString(String number) {
        if (TextUtils.isEmpty(number)) {
            return nulltoString(number);
        }
        try {
            // Commas are stripped before parsing, so "1,200" stays "1,200". Fractions are rounded
            // half-even: "12.5" gives "12" and "13.5" gives "14".
            return new DecimalFormat("#,###").format(Double.parseDouble(number.replace(",", "").trim()));
        } catch (NumberFormatException e) {
            // On failure the original text, without trimming, is returned.
            return number;
        }
    }

    /**
     * "#RRGGBB" 나 "RRGGBB" 색 문자열을 색 값으로. 읽을 수 없으면 투명.
     */
    public static int SetColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        String value = color.trim();
        if (!value.startsWith("#")) {
            // The "#" prefix is always added, so colour names such as "red" become "#red" and come
            // back transparent, while "FF0000" and 8-digit ARGB values parse.
            value = "#" + value;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Screen
    // ---------------------------------------------------------------------------------------------

    public static int getPixelFromDip(Context context, int dip) {
        return getPixelFromDip(context, (float) dip);
    }

    public static int getPixelFromDip(Context context, float dip) {
        // The cast truncates: 3dp at density 1.5 is 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static int pixelFromDip(float dip, Context context) {
        // Same result as getPixelFromDip, with the arguments in the other order.
        return getPixelFromDip(context, dip);
    }

    public static int pixelToDip(int pixel, Context context) {
        // Integer truncation: 100px at density 3.0 gives 33.
        return (int) (pixel / context.getResources().getDisplayMetrics().density);
    }

    /**
     * AppEnvironment 가 잰 화면 폭.
     */
    public static int getScreenWidth(Context context) {
        // The context is not used; the value is whatever AppEnvironment measured.
        return AppEnvironment.getInstance().getScreenWidth();
    }

    /**
     * { 폭, 높이 } (픽셀).
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Index 0 is the width and index 1 the height, read from this context's resources.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static void setInsets(Insets systemInsets) {
        // Null is replaced with Insets.NONE, so the debug log never prints a null.
        insets = systemInsets == null ? Insets.NONE : systemInsets;
    }

    public static void hideSoftKeypad(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeypad(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The view is focused first because the input method only attaches to a focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void animateStartActivity(Context context) {
        // Only an Activity can override its transition; other contexts are silently ignored. It
        // must run right after startActivity to apply to that start.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slides_in_from_right, R.anim.slides_stay);
        }
    }

    public static void printDebugDeviceInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        DebugLog.debug(TAG, "Device : " + Build.MANUFACTURER + " " + Build.MODEL
                + ", Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")"
                + ", Screen : " + metrics.widthPixels + "x" + metrics.heightPixels + " @" + metrics.densityDpi + "dpi"
                + ", Insets : " + insets);
    }

    // ---------------------------------------------------------------------------------------------
    // Images and files
    // ---------------------------------------------------------------------------------------------

    public static void loadImage(Context context, String url, ImageView imageView, @Nullable IResultListener listener) {
        // A null context or image view returns without calling the listener at all.
        if (context == null || imageView == null) {
            return;
        }
        // An empty url fails at once: onFailure is called synchronously and Glide is never asked,
        // so the image view keeps what it showed.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        Glide.with(context).load(url).listener(resultListener(listener)).into(imageView);
    }

    public static void loadImage(Context context, Uri uri, ImageView imageView, @Nullable IResultListener listener) {
        if (context == null || imageView == null) {
            return;
        }
        // Unlike the String overload, there is no empty check; the Uri goes straight to Glide.
        Glide.with(context).load(uri).listener(resultListener(listener)).into(imageView);
    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView, @Nullable IResultListener listener) {
        if (context == null || imageView == null) {
            return;
        }
        // circleCropTransform crops the image to a circle before it is set.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).listener(resultListener(listener)).into(imageView);
    }

    private static RequestListener<Drawable> resultListener(@Nullable final IResultListener listener) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onFailure();
                }
                // Returning false lets Glide go on to update the target itself, so the listener
                // only observes.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onSuccess();
                }
                return false;
            }
        };
    }

    /**
     * EXIF 방향대로 돌린다. 알 수 없거나 정상 방향이면 같은 bitmap 을 돌려준다.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        // Each EXIF case maps to one matrix. Flip vertical is a 180° turn plus a horizontal
        // mirror, and the transpose cases are a ±90° turn plus a mirror. Example: a 400x300 bitmap
        // with ROTATE_90 comes back 300x400.
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1.0F, 1.0F);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180.0F);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90.0F);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90.0F);
                break;
            default:
                return bitmap;
        }
        try {
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The input is recycled once the copy exists, so callers must switch to the returned
            // bitmap and drop the old reference.
            bitmap.recycle();
            return rotatedBitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // When memory runs out, the original is returned unrotated and not recycled.
            return bitmap;
        }
    }

    /**
     * 파일의 EXIF 방향을 읽어 돌린다.
     */
    public static Bitmap modifyOrientation(Bitmap bitmap, String imagePath) throws IOException {
        // A null bitmap or empty path returns the input unchanged, without reading a file.
        if (bitmap == null || TextUtils.isEmpty(imagePath)) {
            return bitmap;
        }
        // An unreadable file throws IOException here, and it is passed on to the caller.
        ExifInterface exif = new ExifInterface(imagePath);
        // A missing tag reads as NORMAL, which reaches the default branch and returns the same
        // bitmap.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        return rotateBitmap(bitmap, orientation);
    }

    /**
     * Uri 의 실제 파일 경로. file:// 은 경로 그대로, 문서/미디어 content:// 는 MediaStore 의 DATA 열.
     * 찾을 수 없으면 null.
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Only the primary volume resolves: "primary:DCIM/a.jpg" becomes the external
                // storage path + "/DCIM/a.jpg"; other volumes give null.
                String[] split = docId.split(":");
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id already carries the path, so it is returned after the 4-character
                // prefix.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // Otherwise the id must be numeric to append to the public downloads uri; any
                    // other id gives null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                Uri contentUri;
                // Example: id "image:42" queries the images table with _id = "42"; an unknown type
                // prefix gives null.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split.length > 1 ? split[1] : ""});
            }
        }

        // Document uris of other authorities also reach this point, and they are queried as plain
        // content uris.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        // try-with-resources closes the cursor on every path. Any failure, such as a refused
        // permission or a missing column, is logged and gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            DebugLog.error(TAG, "getDataColumn : " + e.getMessage());
        }
        return null;
    }

    /**
     * 촬영이나 편집용 임시 이미지가 들어가는 폴더 (앱 외부 Pictures 폴더).
     */
    public static File getTemporaryDirectory(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // External files storage can be unavailable; the same folder name under internal files is
        // used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            // The mkdirs result is not checked, so a failure shows up later, when a file is
            // created.
            dir.mkdirs();
        }
        return dir;
    }

    public static File createExternalFilesDirImageFile(Context context) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        try {
            // createTempFile adds random characters between prefix and suffix, so two calls in the
            // same second still get distinct files.
            return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", getTemporaryDirectory(context));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 폴더 안의 파일과 하위 폴더를 지운다 (폴더 자체는 남긴다).
     */
    public static void clearDirectory(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are emptied first, because delete only removes an empty directory.
                clearDirectory(file);
            }
            // A failed delete is logged and the loop goes on; nothing is reported to the caller.
            if (!file.delete()) {
                DebugLog.debug(TAG, "clearDirectory : not deleted " + file.getAbsolutePath());
            }
        }
    }

    public static long getExternalStorageSize() {
        return MediaStorageUtils.getExternalStorageSize();
    }

    // ---------------------------------------------------------------------------------------------
    // Web view
    // ---------------------------------------------------------------------------------------------

    /**
     * MainActivity 와 같은 웹뷰 설정 (JS, DOM storage, 쿠키, user agent 의 앱 버전 표시) 과 클라이언트.
     */
    public static void initWebView(Context context, WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient) {
        // A null web view returns before any setting or client is applied.
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        // A fixed 100% text zoom keeps page layout independent of the system font scale.
        settings.setTextZoom(100);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSaveFormData(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowContentAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        String agent = nulltoString(settings.getUserAgentString());
        // The marker check keeps the suffix from being appended twice when the same web view is
        // set up again.
        if (!agent.contains("/app_version")) {
            // The result is the current agent, then the user_agent string resource, then
            // "/app_version_" + versionName + "/".
            String userAgent = agent + context.getString(R.string.user_agent) + "/app_version_" + AppInfoManager.sharedManager(context).getVersionName() + "/";
            // The "__f__=S01/" marker is added only once updateNativeAgentString has stored an
            // agent, so the first web view on a fresh install goes without it.
            if (!TextUtils.isEmpty(getNativeAgentString(context))) {
                userAgent = userAgent + "__f__=S01/";
            }
            settings.setUserAgentString(userAgent);
        }

        // The cookie manager is shared by the whole process; third-party cookies are enabled per
        // web view.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        // Null clients leave any client the web view already has.
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
    }

    /**
     * 앱 웹뷰의 user agent (updateNativeAgentString 이 저장한 값).
     */
    public static String getNativeAgentString(Context context) {
        // Gives the preference fallback, "", until updateNativeAgentString has run.
        return AppPreferences.sharedManager(context).getUserAgent();
    }

    public static void updateNativeAgentString(Context context, WebView webView) {
        if (webView == null) {
            return;
        }
        // Saved after initWebView, so the stored agent already carries the app suffix.
        AppPreferences.sharedManager(context).setUserAgent(webView.getSettings().getUserAgentString());
    }

    public static void loadScript(WebView webView, String script) {
        if (webView == null || TextUtils.isEmpty(script)) {
            return;
        }
        // Posting runs the script on the view's UI thread, which evaluateJavascript requires; the
        // script's result is ignored.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    public static void runJavaScript(Context context, WebView webView, String script) {
        // Only a finishing Activity is skipped; any other context still runs the script.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        loadScript(webView, script);
    }

    public static void debugLogCookie(String tag) {
        CookieManager cookieManager = CookieManager.getInstance();
        DebugLog.debug("debugLogCookie", "webview : cookie check ************* " + tag + " *********************************** ");
        DebugLog.debug("debugLogCookie",
                "\nwebview : " + tag + " : \nmbCookieUrlCookie ( " + AppConfig.getHostHttpUrl() + " ) : \n" + cookieManager.getCookie(AppConfig.getHostHttpUrl()));
        DebugLog.debug("debugLogCookie", "\nwebview : cookie check ************************************************ ");
    }

    /**
     * 호스트 쿠키 중 값이 비어 있는 쿠키 (name= 이나 name) 를 지운다.
     */
    public static void checkErrorCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        String hostUrl = AppConfig.getHostHttpUrl();
        // The cookies are read for the http host URL, so only cookies visible to that URL are
        // checked.
        String cookies = cookieManager.getCookie(hostUrl);
        if (TextUtils.isEmpty(cookies)) {
            return;
        }
        boolean removed = false;
        for (String cookie : cookies.split(";")) {
            String item = cookie.trim();
            int eq = item.indexOf('=');
            // Example: "a=1; b=; c" removes b and c, because both have an empty value.
            String name = eq >= 0 ? item.substring(0, eq).trim() : item;
            String value = eq >= 0 ? item.substring(eq + 1).trim() : "";
            if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(value)) {
                DebugLog.debug(TAG, "checkErrorCookie : remove " + name);
                // An empty value with Max-Age=0 expires the cookie at once.
                cookieManager.setCookie(hostUrl, name + "=; Max-Age=0");
                removed = true;
            }
        }
        if (removed) {
            // Flushing only after a change writes the removals to storage without extra disk work.
            cookieManager.flush();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Events, push and screens
    // ---------------------------------------------------------------------------------------------

    /**
     * 페이지의 AppsFlyer 인앱 이벤트 (app://inappevent?eventName=..&eventValue={json}) 를 보내고
     * true. 그런 URL 이 아니면 false.
     */
    public static boolean isInAppEvent(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // Both the scheme and the host must be exactly "app" and "inappevent", ignoring case.
        if (!"app".equalsIgnoreCase(uri.getScheme()) || !"inappevent".equalsIgnoreCase(uri.getHost())) {
            return false;
        }
        String eventName = uri.getQueryParameter("eventName");
        if (TextUtils.isEmpty(eventName)) {
            // Returns true even without an event name, so the caller treats the URL as handled and
            // sends nothing.
            return true;
        }
        Map<String, Object> eventValues = new HashMap<>();
        String eventValue = uri.getQueryParameter("eventValue");
        if (!TextUtils.isEmpty(eventValue)) {
            try {
                // getQueryParameter has already decoded the value. Example: eventValue
                // {"price":10} gives the map {price=10}, with JSON types kept.
                JSONObject json = new JSONObject(eventValue);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    eventValues.put(key, json.get(key));
                }
            } catch (Exception e) {
                // Bad JSON is only logged; the event is still sent, with an empty value map.
                DebugLog.error(TAG, "isInAppEvent eventValue : " + e.getMessage());
            }
        }
        DebugLog.debug(TAG, "isInAppEvent : " + eventName + " " + eventValues);
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues);
        return true;
    }

    /**
     * 업데이트 팝업의 선택 (업데이트 / 나중에) 을 AppsFlyer 이벤트로 보낸다.
     */
    public static void isVersionEvent(Context context, boolean update) {
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("update", update ? "Y" : "N");
        AppsFlyerLib.getInstance().logEvent(context, "app_update", eventValues);
    }

    public static boolean isNotificationsPermissionAllow(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void moveToNotificationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The package goes in both the Settings extra and the app_package and app_uid extras, so
        // whichever keys the settings screen reads are present.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        activity.startActivity(intent);
    }

    /**
     * 푸시 수신 동의/거부 결과 안내 (PushConfirmDialog).
     */
    public static void showPushAgreeMessage(Context context, boolean agreement) {
        // A no-op listener means the dialog always has an OK handler.
        showPushAgreeMessage(context, agreement, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    public static void showPushAgreeMessage(Context context, boolean agreement, DialogInterface.OnClickListener listener) {
        // A finishing Activity can no longer host a window; showing a dialog there would fail, so
        // the call is dropped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        PushConfirmDialog dialog = new PushConfirmDialog(context);
        dialog.setAgreementText(agreement);
        dialog.setOkListener(listener);
        dialog.show();
    }

    /**
     * BaseActivity 의 알림 창 (제목 alert_title, 버튼 confirm) 으로 넘긴다.
     */
    public static void showAlertDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        // For any context other than BaseActivity, nothing is shown and the listener is never
        // called.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showAlertDialog(context.getString(R.string.alert_title), message, context.getString(R.string.confirm), true, listener);
        }
    }

    public static void openImageSearch(Context context, int requestCode) {
        // startActivityForResult needs an Activity; the result comes back to its onActivityResult
        // under requestCode.
        if (!(context instanceof Activity)) {
            return;
        }
        Intent intent = new Intent(context, ImageSearchActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
        animateStartActivity(context);
    }

    /**
     * ApiManager.detectImage 로 넘긴다.
     */
    public static void requestImageDetecting(Context context, File file, ApiClient.ImageDetectCallback callback) {
        // The file and callback are passed on unchanged; the answer arrives through ApiClient's
        // callback path.
        ApiManager.sharedManager().detectImage(context, file, callback);
    }

    // ---------------------------------------------------------------------------------------------
    // Live (IxmeRio)
    // ---------------------------------------------------------------------------------------------

    public static void playIxmeRio(Context context, String campaignKey, String token, String sharedUrl, String pipWindowSize,
                                   boolean isFullScreen, String accessKey, boolean isPreview) {
        // Without a preview click listener.
        playIxmeRio(context, campaignKey, token, sharedUrl, pipWindowSize, isFullScreen, accessKey, isPreview, null);
    }

    /**
     * 페이지가 준 라이브 정보로 IxmeRio 를 연다. isPreview 면 미리보기 팝업 (누르면 onPreviewClick),
     * 아니면 플레이어 화면. token 은 로그인 토큰, sharedUrl 은 공유 링크, pipWindowSize 는 "9x16" 같은
     * PIP 비율이다 (읽을 수 없으면 지금 비율 그대로).
     */
    public static void playIxmeRio(Context context, String campaignKey, String token, String sharedUrl, String pipWindowSize,
                                   boolean isFullScreen, String accessKey, boolean isPreview, View.OnClickListener onPreviewClick) {
        // This returns before any IxmeRio setting changes, so a rejected call leaves the previous
        // configuration intact.
        if (context == null || TextUtils.isEmpty(campaignKey)) {
            return;
        }
        // The settings live on the IxmeRio singleton; an empty value keeps the one from an earlier
        // call, for example an earlier token.
        if (!TextUtils.isEmpty(accessKey)) {
            IxmeRio.INSTANCE.setAccessKey(accessKey);
        }
        if (!TextUtils.isEmpty(token)) {
            IxmeRio.INSTANCE.setAuthToken(token);
        }
        if (!TextUtils.isEmpty(sharedUrl)) {
            IxmeRio.INSTANCE.setShareScheme(sharedUrl);
        }
        if (!TextUtils.isEmpty(pipWindowSize)) {
            try {
                // "9:16", "9*16" and "9x16" all become "9X16", which is looked up as RATIO_9X16.
                String ratio = pipWindowSize.trim().toUpperCase(Locale.ROOT).replace(':', 'X').replace('*', 'X');
                IxmeRio.INSTANCE.setPIPRatio(IxmeRioPIPRatio.valueOf("RATIO_" + ratio));
            } catch (IllegalArgumentException e) {
                DebugLog.debug(TAG, "playIxmeRio : pip ratio not known " + pipWindowSize);
            }
        }

        // The preview needs an Activity. With another context, a preview request falls through to
        // normal play.
        if (isPreview && context instanceof Activity) {
            // A null accessKey becomes "" for the preview data.
            IxmeRioPreviewData data = new IxmeRioPreviewData((Activity) context, nulltoString(accessKey), campaignKey);
            data.setOnClickListener(onPreviewClick);
            IxmeRio.INSTANCE.showPreviewPopup((Activity) context, data);
        } else {
            IxmeRio.INSTANCE.play(context, campaignKey, isFullScreen);
        }
    }
}
