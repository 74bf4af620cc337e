/*
 * Feeds pairs of trending keywords into a list. Each row is built by HotKeywordViewHolder and gets
 * the adapter's ItemActionListener, so a tap reports the pair and which half was tapped.
 */
package com.qualetra.app.widgets.search;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.widgets.base.BaseListAdapter;
import com.qualetra.app.widgets.base.ItemViewHolder;

import java.util.ArrayList;

public class HotKeywordAdapter extends BaseListAdapter<SearchLayout.HotKeywordPair, ItemViewHolder<SearchLayout.HotKeywordPair>> {

	/**
	 * The listener must be set here, before rows are created, because onCreateViewHolder hands it
	 * to every holder.
	 */
	public HotKeywordAdapter(ItemActionListener<SearchLayout.HotKeywordPair> listener) {
		searchFilterListener = listener;
	}

	@Override
	public void setItems(ArrayList<SearchLayout.HotKeywordPair> items) {
		super.setItems(items);
	}

	@Override
	public void onBindViewHolder(@NonNull ItemViewHolder<SearchLayout.HotKeywordPair> holder, int position) {
		DebugLog.debug("++ onBindViewHolder() position = " + position);

		SearchLayout.HotKeywordPair item = getItem(position);
		// A null pair is not bound, and the holder keeps whatever it showed before.
		if (item != null) {
			holder.setData(item);
		}
	}

	@NonNull
	@Override
	public ItemViewHolder<SearchLayout.HotKeywordPair> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return HotKeywordViewHolder.createViewHolder(parent, searchFilterListener);
	}
}
