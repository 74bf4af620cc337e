/*
 * Holds a notifiedId and a token that are set only by the constructor, since there are no setters,
 * and Gson writes them under keys of the same names.
 */
package com.qualetra.app.network.data;

import com.google.gson.annotations.SerializedName;

public class FeedBack {
    @SerializedName("notifiedId")
    private String notifiedId;

    @SerializedName("token")
    private String token;

    public FeedBack(String notifiedId, String token) {
        this.notifiedId = notifiedId;
        this.token = token;
    }

    public String getNotifiedId() {
        return notifiedId;
    }

    public String getToken() {
        return token;
    }
}
