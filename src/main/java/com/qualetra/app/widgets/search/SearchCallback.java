/*
 * Takes the reply to the request made by SearchRequestTask and applies it to that task's
 * SearchLayout. Data is handed to setData only while the layout is still visible. A missing body
 * or data, a hidden layout, or a failed call instead goes to handleBackPressed(false), which hides
 * a visible layout at once with no animation.
 */
package com.qualetra.app.widgets.search;

import android.view.View;

import com.qualetra.app.network.data.ApiResponse;
import com.qualetra.app.network.data.search.SearchData;
import com.qualetra.app.utils.DebugLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 접속 완료 콜백 처리
 */
class SearchCallback implements Callback<ApiResponse<SearchData>> {

    final SearchRequestTask requestTask;

    SearchCallback(final SearchRequestTask task) {
        this.requestTask = task;
    }

    @Override
    public void onResponse(Call<ApiResponse<SearchData>> call, Response<ApiResponse<SearchData>> response) {
        DebugLog.debug("ADSU", "++ SearchLayout > requestProductSearch() > onResponse()");
        // Without a body or data there is nothing to fill the sections with, so the layout is
        // closed instead of being shown empty.
        if (response.body() == null || response.body().getData() == null) {
            requestTask.layout.handleBackPressed(false);
            return;
        }

        if (requestTask.layout.getVisibility() == View.VISIBLE) {
            SearchData data = response.body().getData();
            requestTask.layout.setData(data);

            // setData has just made the default keyword sections visible, so for a request made
            // with text already typed they are hidden again to keep the auto-complete view in
            // front.
            if (requestTask.isAutoComplete) {
                // 자동완성 진행 중이면 기본 검색어 영역 숨김
                SearchLayout.getBinding(requestTask.layout).viewRecentKeyword.setVisibility(View.GONE);
                SearchLayout.getBinding(requestTask.layout).viewRecommendKeyword.setVisibility(View.GONE);
                SearchLayout.getBinding(requestTask.layout).viewHotKeyword.setVisibility(View.GONE);
            }
        } else {
            DebugLog.debug("++ onResponse() IGNORE");
            requestTask.layout.handleBackPressed(false);
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<SearchData>> call, Throwable t) {
        DebugLog.debug("++ onFailure()");
        requestTask.layout.handleBackPressed(false);
    }
}
