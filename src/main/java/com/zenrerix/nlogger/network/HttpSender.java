/*
 * Sends one blocking HTTP request and reduces the outcome to a success flag. get and post both go
 * through send, which writes a body only when one is given. Any thrown exception is logged and
 * becomes a failed Response.
 */
package com.zenrerix.nlogger.network;

import com.zenrerix.nlogger.util.Logger;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP calls of the log requests (run on the LogDispatcher thread).
 */
public class HttpSender {
    /**
     * Applies to both the connect and the read timeout, so a stalled server can hold the calling
     * thread for about 10 s in each phase.
     */
    private static final int TIMEOUT_MS = 10000;

    public static class Response {
        public final boolean success;

        Response(boolean success) {
            this.success = success;
        }
    }

    public static Response get(String url) {
        return send("GET", url, null);
    }

    /**
     * Posts the body as JSON.
     */
    public static Response post(String url, String body) {
        return send("POST", url, body);
    }

    /**
     * Only a 2xx status counts as success: 204 gives true, while 302 or 500 give false.
     */
    private static Response send(String method, String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            // A null body, as from get, skips the output stream, so no body and no Content-Type
            // header are sent.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body.getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            Logger.debug(method + " " + code + ": " + url);
            return new Response(code >= 200 && code < 300);
        } catch (Exception e) {
            Logger.error(method + " failed: " + url + " " + e.getMessage());
            return new Response(false);
        } finally {
            // connection is still null when building the URL or opening the connection throws, so
            // it is checked before disconnect.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
