/*
 * Loads the logger's settings from a JSON string, or from the nlogger.json file when the string is
 * null, and exposes them through getters. Six keys are read unconditionally, while cid, the adid
 * flag, auto-logging and the queue limit are optional and keep their field defaults when absent.
 * Errors are logged rather than thrown, so a failed load leaves an object that is only partly
 * filled.
 */
package com.zenrerix.nlogger.service;

import android.content.Context;

import com.zenrerix.nlogger.util.FileUtils;
import com.zenrerix.nlogger.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NLoggerConfig {

    private final static String FILE_NLOGGER_SERVICES = "nlogger.json";
    private final static String KEY_LOGGING_URL_HTTP = "nth_logging_url_base_http";
    private final static String KEY_LOGGING_URL_HTTPS = "nth_logging_url_base_https";
    private final static String KEY_HOST = "nth_host";
    private final static String KEY_SERVICE_ID = "nth_service_id";
    private final static String KEY_CID = "nth_cid";
    private final static String KEY_PCID = "nth_pcid";
    private final static String KEY_UID = "nth_uid";
    private final static String KEY_IS_AUTO_LOGGING = "isAutoLogging";
    private final static String KEY_INFLOW_KEYS = "inflowKeys";
    private  final static String KEY_LIMIT_LOG_QUEUE = "limitLogQueue";
    private final static String KEY_ALLOW_INQUIRE_ADID = "nth_allow_inquire_adid";


    private boolean autoLogging = false;
    /**
     * Queue capacity used when the config has no limitLogQueue key.
     */
    private int queueLimit = 100;
    private String serviceId;
    private String cid;
    private String pcid;
    private String uid;
    private String httpLoggingUrl;
    private String httpsLoggingUrl;
    private String host;
    /**
     * Defaults to true, so the advertising id may be asked for unless the config sets this key to
     * false.
     */
    private boolean allowInquireAdid = true;

    public NLoggerConfig(final Context context, final String json){

        try {
            // 전달된 JSON이 없으면 nlogger.json 파일에서 읽음
            JSONObject jsonObject = new JSONObject(json != null? json: FileUtils.getFile(context, FILE_NLOGGER_SERVICES));

            // The getString calls run in order and stop at the first missing key. For example, if
            // nth_host is absent, serviceId and both URLs are set, but host, pcid and uid stay
            // null and the optional keys keep their defaults.
            try {
                this.serviceId = jsonObject.getString(KEY_SERVICE_ID);
                this.httpLoggingUrl = jsonObject.getString(KEY_LOGGING_URL_HTTP);
                this.httpsLoggingUrl = jsonObject.getString(KEY_LOGGING_URL_HTTPS);
                this.host = jsonObject.getString(KEY_HOST);
                this.pcid = jsonObject.getString(KEY_PCID);
                this.uid = jsonObject.getString(KEY_UID);

                if(jsonObject.has(KEY_CID)) {
                    this.cid = jsonObject.getString(KEY_CID);
                }

                if(jsonObject.has(KEY_ALLOW_INQUIRE_ADID)){
                    this.allowInquireAdid = jsonObject.getBoolean(KEY_ALLOW_INQUIRE_ADID);
                }

                // Absent means false: screens are then not logged automatically.
                if(jsonObject.has(KEY_IS_AUTO_LOGGING)){
                    this.autoLogging = jsonObject.getBoolean(KEY_IS_AUTO_LOGGING);
                }

                // Absent means the default queue limit is kept.
                if(jsonObject.has(KEY_LIMIT_LOG_QUEUE)){
                    this.queueLimit = jsonObject.getInt(KEY_LIMIT_LOG_QUEUE);
                }

            } catch (Exception e){
                Logger.error(FILE_NLOGGER_SERVICES + " 파일을 읽는중 오류가 발생하였습니다. 누락된 설정이 없는지 확인해주시기 바랍니다.");
            }

        } catch (Exception e) {
            Logger.error(FILE_NLOGGER_SERVICES + " 파일을 찾을 수 없습니다.");
        }

    }

    /**
     * Copies each array element as a string, in order; an empty array yields an empty list.
     */
    private List<String> parseStringList(final JSONArray jsonArray) throws JSONException {

        List<String> items = new ArrayList<>();

        for(int i=0; i < jsonArray.length(); i++){
            items.add(jsonArray.getString(i));
        }

        return items;

    }

    public String getCid() {
        // An unset cid is returned as an empty string, whereas the other string getters return
        // null for keys that were never read.
        return cid == null? "" : cid;
    }

    public String getHost() {
        return host;
    }

    public int getQueueLimit() {
        return queueLimit;
    }

    public String getLoggingUrl(boolean isHttps) {
        return isHttps? httpsLoggingUrl: httpLoggingUrl;
    }

    public String getPcid() {
        return pcid;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAllowInquireAdid(){
        return allowInquireAdid;
    }

    public boolean isAutoLogging() {
        return autoLogging;
    }
}
