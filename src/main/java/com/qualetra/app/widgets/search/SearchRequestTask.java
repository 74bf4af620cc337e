/*
 * A Runnable that openGnbSearch posts after 100 ms. When run, it asks ApiManager for search data
 * for brandShopId and passes a SearchCallback holding this task, so the reply reaches layout.
 */
package com.qualetra.app.widgets.search;

import com.qualetra.app.manager.ApiManager;
import com.qualetra.app.utils.DebugLog;

/**
 * 검색 화면 데이터 요청
 */
class SearchRequestTask implements Runnable {

    final SearchLayout layout;
    final boolean isAutoComplete;
    final String brandShopId;

    SearchRequestTask(final SearchLayout layout, final boolean isAutoComplete, final String brandShopId) {
        this.layout = layout;
        this.isAutoComplete = isAutoComplete;
        this.brandShopId = brandShopId;
    }

    @Override
    public void run() {
        DebugLog.debug("ADSU", ">> SearchLayout > requestProductSearch()");
        ApiManager.sharedManager().getSearch2(new SearchCallback(this), brandShopId);
    }
}
