package com.zenrerix.nlogger.data;

import com.zenrerix.nlogger.manager.LogManager;

import java.util.List;
import java.util.Map;

/**
 * Creates requests bound to one LogManager; the autoSend argument becomes each request's enabled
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
    public CancelItemsRequest newCancelItemsRequest(List<Map<String, String>> payload, boolean autoSend) {
        return new CancelItemsRequest(this.manager, payload, autoSend);
    }

    public CancelOrderRequest newCancelOrderRequest(String orderId, boolean autoSend) {
        return new CancelOrderRequest(this.manager, orderId, autoSend);
    }

    /**
     * A null params map adds no extras, and a null eventSession keeps the configured service id as "s".
     */
    public EventRequest newEventRequest(String url, Map<String, String> query, Map<String, String> params, boolean autoSend, String eventSession) {
        return new EventRequest(this.manager, url, query, params, autoSend, eventSession);
    }

    public OrderRequest newOrderRequest(List<Map<String, String>> payload, boolean autoSend) {
        return new OrderRequest(this.manager, payload, autoSend);
    }

    public UserRequest newUserRequest(Map<String, String> user, boolean autoSend) {
        return new UserRequest(this.manager, user, autoSend);
    }
}
