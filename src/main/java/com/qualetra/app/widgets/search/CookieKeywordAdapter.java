/*
 * Lists saved keywords as "#keyword" rows, creating a CookieKeywordViewHolder for each row and
 * handing every holder the adapter's search listener, so all taps reach one callback.
 */
package com.qualetra.app.widgets.search;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qualetra.app.network.data.search.CookieItem;
import com.qualetra.app.widgets.base.BaseListAdapter;
import com.qualetra.app.widgets.base.ItemViewHolder;

/**
 * 최근 검색어
 */
public class CookieKeywordAdapter extends BaseListAdapter<CookieItem, ItemViewHolder<CookieItem>> {
    /**
     * The listener is stored here, before any row is created, because onCreateViewHolder passes it
     * on to each holder.
     */
    public CookieKeywordAdapter(SearchItemListener<CookieItem> listener) {
        this.searchResultListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<CookieItem> holder, int position) {
        CookieItem item = getItem(position);
        // Null entries are not bound, so a recycled holder keeps its earlier content.
        if (item != null) {
            holder.setData(item);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder<CookieItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CookieKeywordViewHolder.createViewHolder(parent, searchResultListener);
    }
}
