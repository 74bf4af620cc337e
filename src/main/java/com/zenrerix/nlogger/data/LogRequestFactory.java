package com.zenrerix.nlogger.data;

import com.zenrerix.nlogger.manager.LogManager;

import java.util.List;
import java.util.Map;

/**
 * Creates requests bound to one LogManager; the https argument becomes each request's https
 * flag, which selects the endpoint URL.
 */
public class LogRequestFactory {
    private LogManager manager;

    public LogRequestFactory(LogManager manager) {
        this.manager = manager;
    }

    /**
     * The payload list is copied into the request body when the request is built.
     */
    public CancelItemsRequest newCancelItemsRequest(List<Map<String, String>> payload, boolean https) {
        return new CancelItemsRequest(this.manager, payload, https);
    }

    public CancelOrderRequest newCancelOrderRequest(String orderId, boolean https) {
        return new CancelOrderRequest(this.manager, orderId, https);
    }

    /**
     * A null params map adds no extras, and a null serviceId keeps the configured service id as "s".
     */
    public EventRequest newEventRequest(String url, Map<String, String> query, Map<String, String> params, boolean https, String serviceId) {
        return new EventRequest(this.manager, url, query, params, https, serviceId);
    }

    public OrderRequest newOrderRequest(List<Map<String, String>> payload, boolean https) {
        return new OrderRequest(this.manager, payload, https);
    }

    public UserRequest newUserRequest(Map<String, String> user, boolean https) {
        return new UserRequest(this.manager, user, https);
    }
}
