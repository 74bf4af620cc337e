/*
 * Request that posts a single order id to nlog/order/cancel-all. Unlike the item requests, it
 * never fills the body list. Instead, send builds JSON from the order_id key and the stored id,
 * posts it to the URL built from the common query params, and returns the success flag.
 */
package com.zenrerix.nlogger.data;

import com.zenrerix.nlogger.manager.LogManager;

import com.zenrerix.nlogger.network.HttpSender;
import com.zenrerix.nlogger.util.JsonUtil;
import com.zenrerix.nlogger.util.Logger;

class CancelOrderRequest extends LogRequest {
    private static final String ORDER_ID = "order_id";
    private String orderId;

    CancelOrderRequest(LogManager manager, String orderId, boolean https) {
        super(manager, https);
        setOrderId(orderId);
    }

    private void setOrderId(String orderId) {
        addCommonParams();
        this.orderId = orderId;
    }

    @Override
    public String getEndpoint() {
        return "nlog/order/cancel-all";
    }

    /**
     * api call to cancel order
     */
    @Override
    public boolean send() {
        String url = buildUrl();
        String b = JsonUtil.toJsonString(ORDER_ID, orderId);
        Logger.debug("CANCEL ORDER: " + url + " " + b);
        return HttpSender.post(url, b).success;
    }
}
