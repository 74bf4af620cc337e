/*
 * Lists recent search keywords. Each row is built by RecentKeywordViewHolder with the adapter's
 * listener, so row taps and delete buttons report to one SearchItemListener.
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
public class RecentKeywordAdapter extends BaseListAdapter<CookieItem, ItemViewHolder<CookieItem>> {
	/**
	 * Store the listener before any row is created; onCreateViewHolder hands it to every holder.
	 */
	public RecentKeywordAdapter(SearchItemListener<CookieItem> listener) {
		this.searchResultListener = listener;
	}

	@Override
	public void onBindViewHolder(@NonNull ItemViewHolder<CookieItem> holder, int position) {
		CookieItem item = getItem(position);
		if (item != null) {
			holder.setData(item);
		}
	}

	@NonNull
	@Override
	public ItemViewHolder<CookieItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return RecentKeywordViewHolder.createViewHolder(parent, searchResultListener);
	}
}
