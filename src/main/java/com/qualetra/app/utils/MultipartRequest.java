/*
 * A Volley POST request that uploads one file plus optional text fields as a multipart form and
 * delivers the response body as a String. The constructor builds the HttpEntity once. getBody
 * serializes it, and getBodyContentType reads the content type, boundary included, from the same
 * entity, so header and body agree. parseNetworkResponse decodes the bytes and deliverResponse
 * hands them to the listener.
 */
package com.qualetra.app.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.util.CharsetUtils;

public class MultipartRequest extends Request<String> {
    private String label;
    private final Response.Listener<String> listener;
    private final File file;
    private MultipartEntityBuilder multipartBuilder = MultipartEntityBuilder.create();
    private HttpEntity entity;
    private final Map<String, String> params;

    public MultipartRequest(String url, String label, File file, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, errorListener);
        this.listener = listener;
        this.file = file;
        this.params = params;
        this.label = label;

        // Mode and UTF-8 charset must be set before parts are added and build is called; if the
        // charset lookup throws, the builder keeps its default.
        multipartBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        try {
            multipartBuilder.setCharset(CharsetUtils.get("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The entity is fixed here, so changes made to the params map after construction are not
        // sent.
        addParts();
        entity = multipartBuilder.build();

    }

    private void addParts() {
        // The file goes under the field name "files" and is always labelled image/jpeg, whatever
        // its real type; file must be non-null because getName is called on it.
        multipartBuilder.addPart("files", new FileBody(
                file,
                ContentType.create("image/jpeg"),
                file.getName()
        ));

        // With null params only the file part is sent; each entry becomes a plain text part under
        // its key.
        if ( params != null ) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                DebugLog.d("QUALETRA", "++ getKey = " + p.getKey());
                DebugLog.d("QUALETRA", "++ getValue = " + p.getValue());
                multipartBuilder.addTextBody(p.getKey(), p.getValue());
            }
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // On IOException the message goes to DebugLog.e, which outputs nothing, and the bytes
            // written so far are still returned.
            entity.writeTo(bos);
        } catch (IOException e) {
            DebugLog.e("QUALETRA", "IOException writing to ByteArrayOutputStream");
        }

        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        return entity.getContentType().getValue();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // UTF-8 is tried first; if that charset is rejected, the fallback decodes with the
            // platform default.
            return Response.success(new String(response.data, "UTF-8"), getCacheEntry());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Response.success(new String(response.data), getCacheEntry());
    }

    @Override
    protected void deliverResponse(String s) {
        listener.onResponse(s);
    }

}
