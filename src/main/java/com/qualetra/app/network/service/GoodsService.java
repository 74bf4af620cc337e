/*
 * Retrofit endpoints that add a goods number to the wish list or delete it from the list. Both are
 * form-encoded POSTs returning WishData in ApiResponse.
 */
package com.qualetra.app.network.service;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.qualetra.app.network.data.ApiResponse;
import com.qualetra.app.network.data.category.WishData;

public interface GoodsService {


    /**
     * 찜 담기
     */
    @Headers("X-API-VERSION: 1.0.1")
    @POST("/api/v1/display/category/addWishList")
    @FormUrlEncoded
    Call<ApiResponse<WishData>> setWishList(@Field("godNo") @NonNull String godNo);


    /**
     * 찜 삭제
     */
    @Headers("X-API-VERSION: 1.0.1")
    @POST("/api/v1/display/category/deleteWishList")
    @FormUrlEncoded
    Call<ApiResponse<WishData>> deleteWishList(@Field("godNo") @NonNull String godNo);

}
