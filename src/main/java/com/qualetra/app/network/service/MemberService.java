/*
 * Retrofit endpoint that checks the session with a GET and returns LoginData, whose isLoginYn
 * tells whether the user is logged in.
 */
package com.qualetra.app.network.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

import com.qualetra.app.network.data.ApiResponse;
import com.qualetra.app.network.data.member.LoginData;

public interface MemberService {

    @Headers("X-API-VERSION: 1.0.1")
    @GET("/api/v1/display/viewValidation")
    Call<ApiResponse<LoginData>> getValidation();
}
