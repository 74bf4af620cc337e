/*
 * Request that posts a list of order item maps as a JSON body to nlog/order/request. The
 * constructor adds the common query params and replaces the body with the items. Then send builds
 * the URL, serializes the body and returns the post's success flag.
 */
package com.zenrerix.nlogger.data;

import com.zenrerix.nlogger.manager.LogManager;

import java.util.List;
import java.util.Map;

import com.zenrerix.nlogger.network.HttpSender;
import com.zenrerix.nlogger.util.JsonUtil;
import com.zenrerix.nlogger.util.Logger;

public class OrderRequest extends LogRequest {

    public OrderRequest(LogManager manager, List<Map<String, String>> items, boolean https) {
        super(manager, https);
        setItems(items);
    }

    private void setItems(List<Map<String, String>> items) {
        addCommonParams();
        body.clear();
        body.addAll(items);
    }

    @Override
    public String getEndpoint() {
        return "nlog/order/request";
    }

    /**
     * api call to order item
     */
    @Override
    public boolean send() {
        String url = buildUrl();
        String b = JsonUtil.toJsonString(body, true);
        Logger.debug("ORDER: " + url + " " + b);
        return HttpSender.post(url, b).success;
    }
}
