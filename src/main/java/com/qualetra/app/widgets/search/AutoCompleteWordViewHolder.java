/*
 * Binds one autocomplete suggestion row: emphasis tags from the keyword are turned into font
 * markup before HTML conversion, and a row click sends the bound item to the search listener.
 */
package com.qualetra.app.widgets.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qualetra.app.R;
import com.qualetra.app.databinding.SearchCompleteItemBinding;
import com.qualetra.app.network.data.search.AutoCompleteItem;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.widgets.base.BindingItemHolder;

public class AutoCompleteWordViewHolder extends BindingItemHolder<Object, SearchCompleteItemBinding> implements View.OnClickListener {

	/**
	 * Inflates the row layout without attaching it to the parent, because the RecyclerView
	 * attaches item views itself.
	 */
	public static AutoCompleteWordViewHolder createViewHolder(ViewGroup parent, @NonNull SearchItemListener<Object> listener) {
		SearchCompleteItemBinding binding = SearchCompleteItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		return new AutoCompleteWordViewHolder(binding, listener);
	}

	public AutoCompleteWordViewHolder(@NonNull SearchCompleteItemBinding binding, @NonNull SearchItemListener<Object> listener) {
		super(binding);
		this.searchResultListener = listener;
	}

	@Override
	public void setData(Object data) {
		super.setData(data);
		// The base setData has already run, so a null item returns early and leaves the row's
		// views as they were.
		if (this.data == null) {
			return;
		}

		if (data instanceof AutoCompleteItem) {
			AutoCompleteItem item = (AutoCompleteItem) this.data;
			String txt = item.getKeyword();
			if (!TextUtils.isEmpty(txt)) {
				// Each em pair becomes a font tag with the highlight color, so "<em>sho</em>es"
				// turns into "<font color='#7E00FF'>sho</font>es" before parsing; empty or null
				// text skips the replacement.
				txt = txt.replaceAll("</em>", "</font>").replaceAll("<em>", "<font color='#7E00FF'>");
			}
			binding.nameText.setText(CommonUtils.toHtml(txt));
			binding.itemLayout.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View view) {
		// Only a click from a view whose id is viewWordItem reaches the listener; any other id is
		// ignored.
		switch (view.getId()) {
		case R.id.viewWordItem:
			if (searchResultListener != null) {
				searchResultListener.onClickItem(this.data);
			}
			break;
		default:
			break;
		}
	}
}
