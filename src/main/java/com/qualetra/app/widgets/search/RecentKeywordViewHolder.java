/*
 * Shows one recent keyword with a delete button. The row and the button both use this holder as
 * their click listener, and onClick tells them apart by view id.
 */
package com.qualetra.app.widgets.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qualetra.app.R;
import com.qualetra.app.databinding.SearchLatestItemBinding;
import com.qualetra.app.network.data.search.CookieItem;
import com.qualetra.app.widgets.base.BindingItemHolder;

/**
 * 최근 검색어 ViewHolder
 */
public class RecentKeywordViewHolder extends BindingItemHolder<CookieItem, SearchLatestItemBinding> implements View.OnClickListener {

	public static RecentKeywordViewHolder createViewHolder(@NonNull ViewGroup parent, SearchItemListener<CookieItem> listener) {
		SearchLatestItemBinding binding = SearchLatestItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		return new RecentKeywordViewHolder(binding, listener);
	}

	public RecentKeywordViewHolder(SearchLatestItemBinding binding, SearchItemListener<CookieItem> listener) {
		super(binding);
		this.searchResultListener = listener;
	}

	@Override
	public void setData(CookieItem data) {
		super.setData(data);
		if (this.data == null) {
			return;
		}

		binding.rootLayout.setOnClickListener(this);
		binding.deleteButton.setOnClickListener(this);

		// A null keyword keeps the text from the previous binding.
		if (this.data != null && this.data.getKeyword() != null) {
			binding.keywordText.setText(this.data.getKeyword());
		}
	}

	@Override
	public void onClick(View view) {
		// Without a listener, both row taps and delete taps are ignored.
		if (searchResultListener == null) {
			return;
		}

		final int id = view.getId();
		// Delete reports the adapter position rather than the item, so the listener has to remove
		// by index from the same list the adapter shows. A row tap reports the bound CookieItem
		// instead.
		if (id == R.id.btnClearItem) {
			searchResultListener.onItemRemoved(getAdapterPosition());
		} else if (id == R.id.viewLatestItem) {
			searchResultListener.onClickItem(data);
		}
	}
}
