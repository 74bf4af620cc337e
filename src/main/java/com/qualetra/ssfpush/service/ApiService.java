package com.qualetra.ssfpush.service;

import b3.a_2;
import b3.o_2;

import com.qualetra.ssfpush.model.PushLoginLogoutRequest;
import com.qualetra.ssfpush.model.PushLoginLogoutResponse;
import com.qualetra.ssfpush.model.RecptnAgrRequest;
import com.qualetra.ssfpush.model.RecptnAgrResponse;
import com.qualetra.ssfpush.model.SaveTokenRequest;
import com.qualetra.ssfpush.model.SaveTokenResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

/**
 * Retrofit interface in which each method sends its request object to one fixed path under
 * /mp/api/v1/app.
 */
public interface ApiService {

    @o_2("/mp/api/v1/app/saveToken")
    @NotNull
    Call<SaveTokenResponse> saveToken(@a_2 @NotNull SaveTokenRequest request);

    /**
     * Login and logout share the same request and response types and differ only by path.
     */
    @o_2("/mp/api/v1/app/login")
    @NotNull
    Call<PushLoginLogoutResponse> pushLogin(@a_2 @NotNull PushLoginLogoutRequest request);

    @o_2("/mp/api/v1/app/logout")
    @NotNull
    Call<PushLoginLogoutResponse> pushLogout(@a_2 @NotNull PushLoginLogoutRequest request);

    @o_2("/mp/api/v1/app/recptnAgr")
    @NotNull
    Call<RecptnAgrResponse> recptnAgr(@a_2 @NotNull RecptnAgrRequest request);
}
