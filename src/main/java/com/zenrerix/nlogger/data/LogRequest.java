package com.zenrerix.nlogger.data;

import com.zenrerix.nlogger.manager.LogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zenrerix.nlogger.util.IdGenerator;
import com.zenrerix.nlogger.util.ParamUtil;

/**
 * Base for the log calls: subclasses fill query and body, then send() builds the URL from the
 * endpoint for the https flag plus getEndpoint().
 */
public abstract class LogRequest {

    protected LogManager manager;
    protected boolean https;
    protected Map<String, String> query = new HashMap<String, String>();
    protected List<Map<String, String>> body = new ArrayList<Map<String, String>>();

    public LogRequest(LogManager manager, boolean https) {
        this.manager = manager;
        this.https = https;
    }

    /**
     * Only the first body entry is used; an empty body gives a fresh empty map that is not stored.
     */
    protected Map<String, String> getBodyItem() {
        if (!body.isEmpty()) {
            return body.get(0);
        }
        return new HashMap<String, String>();
    }

    /**
     * Builds base + endpoint + "?" + query string; the "?" is present even when query is empty.
     */
    protected String buildUrl() {
        String qs = ParamUtil.toQueryString(query, true);
        return String.format("%s%s?%s",
                manager.getEndpointUrl(https), getEndpoint(), qs
        );
    }

    /**
     * Puts a fresh random "v" on each call and puts the service id under "s", which a subclass
     * may overwrite afterwards.
     */
    protected void addCommonParams() {
        query.put("v", IdGenerator.random());
        query.put("s", manager.getServiceId());
    }

    @Override
    public String toString() {
        return "Log{" +
                "query=" + query +
                ", body=" + body +
                '}';
    }

    public abstract String getEndpoint();
    public abstract boolean send();
}
