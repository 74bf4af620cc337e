/*
 * Callback contract for a category goods screen. It reports filter, sort, price-range,
 * recommendation, wish and image-search events to its host, and because it extends
 * ICommonClickListener, implementers also handle the generic click, link, goods-click and
 * scroll-to-top events.
 */
package com.qualetra.app.interfaces;

import android.view.View;

import com.qualetra.app.network.data.category.GodList;
import com.qualetra.app.network.data.category.GodSortCdList;
import com.qualetra.app.network.data.category.RecommendItem;

public interface ICategoryActionListener extends ICommonClickListener {
    void onFilterClick();
    void onFilterSelected(String param);
    void onFilterState(boolean state, int tot, int count);
    void onPriceRangeClick(String label);
    void onSortSelected(GodSortCdList item);
    void onGoodsSelected(GodList item);
    void onViewSelected(View view);
    void onRecommendSelected(RecommendItem item);
    void onGoodsWish(boolean state, String goodsNo, int wishCount, int position, boolean history);
    void onImgSearchClick(String version);
}
