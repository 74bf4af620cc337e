/*
 * Declares a Retrofit interface of four POST endpoints, each sending its request object as the
 * body and returning a Call that sends nothing until executed or enqueued.
 */
package com.qualetra.ssfpush.service;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.qualetra.ssfpush.model.PushLoginLogoutRequest;
import com.qualetra.ssfpush.model.PushLoginLogoutResponse;
import com.qualetra.ssfpush.model.RecptnAgrRequest;
import com.qualetra.ssfpush.model.RecptnAgrResponse;
import com.qualetra.ssfpush.model.SaveTokenRequest;
import com.qualetra.ssfpush.model.SaveTokenResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public interface ApiService {

    /**
     * Each path begins with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL has.
     */
    @POST("/mp/api/v1/app/saveToken")
    @NotNull
    Call<SaveTokenResponse> saveToken(@Body @NotNull SaveTokenRequest request);

    /**
     * Login and logout share one request type and one response type, so only the path tells them
     * apart.
     */
    @POST("/mp/api/v1/app/login")
    @NotNull
    Call<PushLoginLogoutResponse> pushLogin(@Body @NotNull PushLoginLogoutRequest request);

    @POST("/mp/api/v1/app/logout")
    @NotNull
    Call<PushLoginLogoutResponse> pushLogout(@Body @NotNull PushLoginLogoutRequest request);

    @POST("/mp/api/v1/app/recptnAgr")
    @NotNull
    Call<RecptnAgrResponse> recptnAgr(@Body @NotNull RecptnAgrRequest request);
}
