/*
 * Reports an event with a GET to nlog/log/event and carries all its data in the query string, not
 * in a body. The constructor stores serviceId before calling setParams, because setParams reads
 * that field. Then setParams merges extraParams into the map from manager.getParams() and adds the
 * common params. It sets u to the page URL, r to empty, a to the user agent and c to the merged
 * params as a cookie string, and it sets s to serviceId when that is non-null.
 */
package com.zenrerix.nlogger.data;

import com.zenrerix.nlogger.manager.LogManager;

import java.util.Map;

import com.zenrerix.nlogger.network.HttpSender;
import com.zenrerix.nlogger.util.Logger;
import com.zenrerix.nlogger.util.ParamUtil;

public class EventRequest extends LogRequest {
    private String serviceId;

    public EventRequest(
            LogManager manager, String urlPath,
            Map<String, String> queryInfo,
            Map<String, String> extraParams,
            boolean https,
            String serviceId) {
        super(manager, https);
        this.serviceId = serviceId;
        setParams(urlPath, queryInfo, extraParams);
    }

    private void setParams(String urlPath, Map<String, String> queryInfo, Map<String, String> extraParams) {
        Map<String, String> params = manager.getParams();
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        // Must run before the service id override below so that a non-null serviceId replaces the
        // configured service id under "s".
        addCommonParams();
        query.put("u", String.format("%s%s?%s", manager.getBaseUrl(), urlPath, ParamUtil.toQueryString(queryInfo, true)));
        query.put("r", "");
        query.put("a", manager.getUserAgent());
        query.put("c", ParamUtil.toCookieString(params, true));
        if (serviceId != null) {
            query.put("s", serviceId);
        }
    }

    @Override
    public String getEndpoint() {
        return "nlog/log/event";
    }

    /**
     * api call to send event
     */
    @Override
    public boolean send() {
        String url = buildUrl();
        Logger.debug("EVENT: " + url);
        return HttpSender.get(url).success;
    }
}
