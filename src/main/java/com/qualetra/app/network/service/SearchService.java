/*
 * Retrofit endpoints for search: autocomplete suggestions for a typed keyword, and the search page
 * data for a brand shop. Both are v1 GETs returning models wrapped in ApiResponse.
 */
package com.qualetra.app.network.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import com.qualetra.app.network.data.ApiResponse;
import com.qualetra.app.network.data.search.AutoCompleteData;
import com.qualetra.app.network.data.search.SearchData;

public interface SearchService {

    @Headers("X-API-VERSION: 1.0.1")
    @GET("/api/v1/display/search/viewAutoCompleteWord")
    Call<ApiResponse<AutoCompleteData>> getAutoComplete(@Query("keyword") String keyword);

    @Headers("X-API-VERSION: 1.0.1")
    @GET("/api/v1/display/search/viewSearch")
    Call<ApiResponse<SearchData>> getSearch(@Query("brndShopId") String brndShopId);


}
