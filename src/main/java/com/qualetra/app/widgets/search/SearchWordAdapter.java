/*
 * Shows a mixed list of search suggestions. The class of each position's item picks the view type:
 * AutoCompleteItem rows use AutoCompleteWordViewHolder and any other item uses
 * SearchWordViewHolder. All rows share one SearchItemListener.
 */
package com.qualetra.app.widgets.search;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qualetra.app.network.data.search.AutoCompleteItem;
import com.qualetra.app.widgets.base.BaseListAdapter;
import com.qualetra.app.widgets.base.ItemViewHolder;

public class SearchWordAdapter extends BaseListAdapter<Object, ItemViewHolder<Object>> {

	public static final int SEARCH_VIEW_TYPE_AUTO_COMPLETE_WORD = 1; // 자동완성
	public static final int SEARCH_VIEW_TYPE_BRAND_SHOP_LIST = 2; // 브랜드 매장 리스트

	public SearchWordAdapter(SearchItemListener<Object> listener) {
		searchResultListener = listener;
	}

	@Override
	public int getItemViewType(int position) {
		Object item = getItem(position);
		if (item != null) {
			if (item instanceof AutoCompleteItem) {
				return SEARCH_VIEW_TYPE_AUTO_COMPLETE_WORD;
			}
			return SEARCH_VIEW_TYPE_BRAND_SHOP_LIST;
		}
		return SEARCH_VIEW_TYPE_AUTO_COMPLETE_WORD;
	}

	@Override
	public void onBindViewHolder(@NonNull ItemViewHolder<Object> holder, int position) {
		Object item = getItem(position);
		if (item != null) {
			holder.setData(item);
		}
	}

	@NonNull
	@Override
	public ItemViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Any view type other than 1 gets a SearchWordViewHolder.
		if (viewType == SEARCH_VIEW_TYPE_AUTO_COMPLETE_WORD) {
			return AutoCompleteWordViewHolder.createViewHolder(parent, searchResultListener);
		}
		return SearchWordViewHolder.createViewHolder(parent, searchResultListener);
	}
}
