/*
 * Login flag read by Gson from the session validation response.
 */
package com.qualetra.app.network.data.member;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginData {

    @Expose
    @SerializedName("loginYn")
    String loginYn = "";

    /*
                loginYn : N or Y
             */
    public boolean isLoginYn() {
        // Only an exact uppercase "Y" gives true; "y", "N", null or any other value gives false.
        return "Y".equals(loginYn);
    }
}
