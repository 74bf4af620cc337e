/*
 * Retrofit endpoint for the intro screen data: a GET on the v3 path with version header 3.0.0,
 * returning IntroVO.
 */
package com.qualetra.app.network.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

import com.qualetra.app.network.data.intro.IntroVO;

public interface IntroService {

    @Headers("X-API-VERSION: 3.0.0")
    @GET("/api/v3/display/intro/viewIntro")
    Call<IntroVO> getIntro();

}
