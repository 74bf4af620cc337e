/*
 * Retrofit endpoint that posts a FeedBack object as a JSON body to the feedback path under /mp,
 * returning CommonData in ApiResponse. It sets only Content-Type, with no version header.
 */
package com.qualetra.app.network.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.qualetra.app.network.data.ApiResponse;
import com.qualetra.app.network.data.CommonData;
import com.qualetra.app.network.data.FeedBack;

public interface PushService {

    @Headers("Content-Type: application/json")
    @POST("/mp/api/v1/app/feedback")
    Call<ApiResponse<CommonData>> sendFeedBack(@Body FeedBack item);

}
