/*
 * Retrofit endpoints for the navigation bars: the GNB, the LNB and the user's brands, the FNB, the
 * cart count and the latest today goods. The calls mix v1 and v3 paths, and each version header
 * matches its path. The GNB and LNB responses come bare while the others are wrapped in
 * ApiResponse, so the callback type differs by call.
 */
package com.qualetra.app.network.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import com.qualetra.app.network.data.ApiResponse;
import com.qualetra.app.network.data.fnb.FnbData;
import com.qualetra.app.network.data.fnb.FnbTodayGoods;
import com.qualetra.app.network.data.intro.CartData;
import com.qualetra.app.network.data.intro.CommonGnb;
import com.qualetra.app.network.data.lnb.Lnb;
import com.qualetra.app.network.data.lnb.LnbData;

public interface NavBarService {

    /**
     * GNB 조회
     */
    @Headers("X-API-VERSION: 3.0.0")
    @GET("/api/v3/display/gnb/viewGnb")
    Call<CommonGnb> getGnb(
            @Query("dspCtgryNo") String categoryNo,  // 상품분류번호
            @Query("brndShopNo") String brndShopNo,  // 브랜드샵번호
            @Query("brndShopId") String brndShopId,  // 브랜드샵아이디
            @Query("godNo") String godNo,            // 상품번호
            @Query("section") String section,        // 현재페이지
            @Query("fromUrl") String fromUrl,
            @Query("myPageType") String myPageType,  // 마이페이지 구분
            @Query("giftPageYn") String giftPageYn,
            @Query("type") String type
    );

    /**
     * Takes the same three shop identifiers as the GNB call, without the page context.
     */
    @Headers("X-API-VERSION: 1.0.1")
    @GET("/api/v1/display/lnb/viewLnb")
    Call<Lnb> getLnb(@Query("dspCtgryNo") String ctgryNo, @Query("brndShopNo") String brndShopNo, @Query("brndShopId") String brndShopId);

    @Headers("X-API-VERSION: 1.0.1")
    @GET("/api/v1/display/lnb/viewMyBrnd")
    Call<ApiResponse<LnbData>> getMyBrand();

    @Headers("X-API-VERSION: 3.0.0")
    @GET("/api/v3/display/fnb/viewFnb")
    Call<ApiResponse<FnbData>> getFnb(@Query("fromUrl") String fromUrl);

    @Headers("X-API-VERSION: 1.0.1")
    @GET("/api/v1/display/cart/viewCount")
    Call<ApiResponse<CartData>> getCartCount();

    @Headers("X-API-VERSION: 1.0.1")
    @GET("/api/v1/display/fnb/viewLatestTodayGoods")
    Call<ApiResponse<FnbTodayGoods>> getRecentGoods(@Query("fromUrl") String fromUrl);
}
