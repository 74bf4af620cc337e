/*
 * Shows one keyword with a leading "#" and reports taps on the row area to the search listener
 * with the bound CookieItem.
 */
package com.qualetra.app.widgets.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qualetra.app.databinding.ListItemSearchRecommendBinding;
import com.qualetra.app.network.data.search.CookieItem;
import com.qualetra.app.widgets.base.BindingItemHolder;

/**
 * 검색어를 "#키워드" 형태로 보여주는 ViewHolder
 */
public class CookieKeywordViewHolder extends BindingItemHolder<CookieItem, ListItemSearchRecommendBinding> {

	public static CookieKeywordViewHolder createViewHolder(@NonNull ViewGroup parent, SearchItemListener<CookieItem> listener) {
		ListItemSearchRecommendBinding binding = ListItemSearchRecommendBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		return new CookieKeywordViewHolder(binding, listener);
	}

	public CookieKeywordViewHolder(ListItemSearchRecommendBinding binding, SearchItemListener<CookieItem> listener) {
		super(binding);
		this.searchResultListener = listener;
	}

	@Override
	public void setData(CookieItem data) {
		super.setData(data);
		if (this.data == null) {
			return;
		}

		// A new click listener is set on each bind, and it reads the holder's data at click time,
		// so a recycled row reports the item it was bound to last.
		binding.recommendArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (searchResultListener != null) {
					searchResultListener.onClickItem(CookieKeywordViewHolder.this.data);
				}
			}
		});

		String tmpStr = this.data.getKeyword();
		// An empty or null keyword skips setText; otherwise a keyword such as "shoes" is shown as
		// "#shoes".
		if (!TextUtils.isEmpty(tmpStr)) {
			binding.titleText.setText("#" + tmpStr);
		}
	}
}
