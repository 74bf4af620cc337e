/*
 * Retrofit endpoint that asks the server to issue a live coupon by id through a GET with version
 * header 1.0.1, returning LiveCouponData in ApiResponse.
 */
package com.qualetra.app.network.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import com.qualetra.app.network.data.ApiResponse;
import com.qualetra.app.network.data.ixmerio.LiveCouponData;

public interface IxmerioService {

    /**
     * 샵라이브 - 쿠폰
     */
    @Headers("X-API-VERSION: 1.0.1")
    @GET("/api/v1/display/issueLiveCoupon")
    Call<ApiResponse<LiveCouponData>> getLiveCoupon(@Query("couponId") String couponId);
}
