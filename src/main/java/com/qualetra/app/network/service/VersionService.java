/*
 * Update check whose URL, headers and query values are all given at call time; @Url replaces the
 * path, and a full URL also replaces the base.
 */
package com.qualetra.app.network.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import com.qualetra.app.network.data.version.VersionData;

import java.util.Map;

public interface VersionService {


    /**
     * 업데이트 체크
     */
    @GET
    Call<VersionData> getVersion(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String,String> query);
}
