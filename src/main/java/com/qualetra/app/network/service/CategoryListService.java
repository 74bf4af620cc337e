/*
 * Retrofit endpoints for a category's goods. A POST sends CategoryRequestParam as the request body
 * and returns ListGoods. A GET fetches recommendations by category, brand shop and related query
 * values.
 */
package com.qualetra.app.network.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.qualetra.app.network.data.category.CategoryRequestParam;
import com.qualetra.app.network.data.category.ListGoods;
import com.qualetra.app.network.data.category.RecommendGoods;

public interface CategoryListService {

    /**
     * Sends version header 1.0.1; the parameters travel in the request body, not as query strings,
     * and the result is not wrapped in ApiResponse.
     */
    @Headers("X-API-VERSION: 1.0.1")
    @POST("/api/v1/display/category/listGoods")
    Call<ListGoods> getCategoryList2(@Body CategoryRequestParam param);


    /**
     * 상품 추천정보 조회
     */
    @GET("/api/v1/display/category/viewRecommendation")
    @Headers("X-API-VERSION: 1.0.1")
    Call<RecommendGoods> getRecommendList(@Query("dspCtgryNo") String dspCtgryNo,      //상품분류번호
                                          @Query("brandShopNo") String brandShopNo,   //브랜드샵번호
                                          @Query("brndShopId") String brndShopId,     //브랜드샵아이디
                                          @Query("revSn") String revSn,
                                          @Query("etcCtgryNo") String etcCtgryNo,     // 기타카테고리번호
                                          @Query("ctgrySectCd") String ctgrySectCd    // 기타특가구분
    );

}
