/*
 * Wraps one Volley RequestQueue in a singleton built on the application context. request and
 * requestMultipart each build a request whose listeners route through deliverSuccess or
 * deliverError. Those methods tag the answer with the caller's code and pass it to
 * ImageDetectCallback. Caller headers, when given, replace Volley's own header map.
 */
package com.qualetra.app.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley client for the plain interface calls (device info, agreement, barcode events) and the
 * multipart image upload of the image search. Every answer goes to the callback with the caller's
 * request code.
 */
public class ApiClient {

    private static final String TAG = "ApiClient";

    /**
     * Receives the answer of one request; code is the caller's request code.
     */
    public interface ImageDetectCallback {
        void onSuccess(Context context, int code, String response);

        void onSuccessJson(Context context, int code, JSONObject response);

        void onError(Context context, int code, String response);
    }

    /**
     * Created by the first sharedManager call; the contexts passed on later calls are ignored.
     */
    private static ApiClient instance;

    private final Context context;
    private final RequestQueue requestQueue;

    private ApiClient(Context context) {
        // Keeping only the application context means the shared queue never holds an Activity
        // alive.
        this.context = context.getApplicationContext();
        this.requestQueue = Volley.newRequestQueue(this.context);
    }

    public static synchronized ApiClient sharedManager(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    /**
     * method is a Volley method (0 GET, 1 POST). GET sends params in the query string, POST as a
     * form body.
     */
    public void request(int method, String url, final int code, final Map<String, String> params,
                        final ImageDetectCallback callback, final Map<String, String> headers) throws UnsupportedEncodingException {
        String requestUrl = url;
        if (method == Request.Method.GET && params != null && !params.isEmpty()) {
            requestUrl = url + (url.contains("?") ? "&" : "?") + toQueryString(params);
        }
        DebugLog.debug(TAG, "request " + method + " " + requestUrl);

        StringRequest request = new StringRequest(method, requestUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                deliverSuccess(callback, code, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(callback, code, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley encodes this map as the form body of a POST; null means no body
                // parameters.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A non-null map replaces the Volley default completely, so any header the caller
                // wants must be in it.
                return headers != null ? headers : super.getHeaders();
            }
        };
        requestQueue.add(request);
    }

    /**
     * Sends file as the multipart "files" part with params as text fields (MultipartRequest).
     */
    public void requestMultipart(int method, String url, final int code, Map<String, String> params, String label, File file,
                                 final ImageDetectCallback callback, final Map<String, String> headers) throws UnsupportedEncodingException {
        DebugLog.debug(TAG, "requestMultipart " + method + " " + url + " " + label);

        // The file goes out as one part, with params as text fields; both listeners share the same
        // delivery path as plain requests.
        MultipartRequest request = new MultipartRequest(url, label, file, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                deliverSuccess(callback, code, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(callback, code, error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers != null ? headers : super.getHeaders();
            }
        };
        requestQueue.add(request);
    }

    private void deliverSuccess(ImageDetectCallback callback, int code, String response) {
        // A null callback means the request is fire-and-forget; the answer is dropped.
        if (callback == null) {
            return;
        }
        // onSuccess always runs first with the raw text, whatever its format.
        callback.onSuccess(context, code, response);
        try {
            // onSuccessJson follows only when the body parses as a JSON object. A JSON array such
            // as "[1]", or plain text, throws JSONException, so only onSuccess is called.
            callback.onSuccessJson(context, code, new JSONObject(response));
        } catch (JSONException e) {
            // not a JSON object: onSuccess alone
        }
    }

    private void deliverError(ImageDetectCallback callback, int code, VolleyError error) {
        // Logged before the null-callback check, so failures are recorded even for fire-and-forget
        // calls.
        DebugLog.error(TAG, "error " + code + " : " + error);
        if (callback == null) {
            return;
        }
        NetworkResponse response = error.networkResponse;
        // With a server reply, the body bytes are decoded with the platform charset. Without one,
        // such as a timeout, the text is the error message, and a null message becomes the four
        // letters "null".
        String body = response != null && response.data != null ? new String(response.data) : String.valueOf(error.getMessage());
        callback.onError(context, code, body);
    }

    private static String toQueryString(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        // Copying into a HashMap means the order of the pairs is unspecified and can differ from
        // the caller's map.
        for (Map.Entry<String, String> entry : new HashMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            sb.append('=');
            // A null value is sent as an empty value, for example "k=".
            sb.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
