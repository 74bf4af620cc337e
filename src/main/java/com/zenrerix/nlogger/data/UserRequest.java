/*
 * Request that posts one user map to nlog/user. The constructor adds the common params, passes the
 * map to manager.putCustomParams, then makes it the only body item. Then send serializes
 * getBodyItem, which returns that first item, and returns the post's success flag.
 */
package com.zenrerix.nlogger.data;

import com.zenrerix.nlogger.manager.LogManager;

import java.util.Map;

import com.zenrerix.nlogger.network.HttpSender;
import com.zenrerix.nlogger.util.JsonUtil;
import com.zenrerix.nlogger.util.Logger;

public class UserRequest extends LogRequest {

    public UserRequest(LogManager manager, Map<String, String> user, boolean https) {
        super(manager, https);
        setUser(user);
    }

    private void setUser(Map<String, String> user) {
        addCommonParams();

        manager.putCustomParams(user);
        body.clear();
        body.add(user);
    }

    @Override
    public String getEndpoint() {
        return "nlog/user";
    }

    @Override
    public boolean send() {
        String url = buildUrl();
        String b = JsonUtil.toJsonString(getBodyItem(), true);
        Logger.debug("USER: " + url + " " + b);
        return HttpSender.post(url, b).success;
    }
}
