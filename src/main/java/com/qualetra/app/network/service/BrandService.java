/*
 * Retrofit endpoints that add a brand to the user's brand list or remove it, sending the brand id
 * as the form field brndId.
 */
package com.qualetra.app.network.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.qualetra.app.network.data.ApiResponse;
import com.qualetra.app.network.data.lnb.BrandData;

public interface BrandService {

    /**
     * 마이브랜드 추가
     */
    @Headers("X-API-VERSION: 1.0.1")
    @POST("/api/v1/display/brand/addMyBrand")
    @FormUrlEncoded
    Call<ApiResponse<BrandData>> appendMyBrand(@Field("brndId") String brandId);

    /**
     * 마이브랜드 삭제
     */
    @Headers("X-API-VERSION: 1.0.1")
    @POST("/api/v1/display/brand/deleteMyBrand")
    @FormUrlEncoded
    Call<ApiResponse<BrandData>> removeMyBrand(@Field("brndId") String brandId);
}
