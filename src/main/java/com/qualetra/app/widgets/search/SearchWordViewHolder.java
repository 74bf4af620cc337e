/*
 * Binds a suggestion row from either an AutoCompleteItem or, for any other item, a BrandShopList.
 * The text goes through HTML conversion, and a row tap sends the bound item to the search
 * listener. The brand branch also shows a divider only under the row flagged as the end line.
 */
package com.qualetra.app.widgets.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qualetra.app.R;
import com.qualetra.app.databinding.BrandShopItemBinding;
import com.qualetra.app.network.data.search.AutoCompleteItem;
import com.qualetra.app.network.data.search.BrandShopList;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.widgets.base.BindingItemHolder;

public class SearchWordViewHolder extends BindingItemHolder<Object, BrandShopItemBinding> implements View.OnClickListener {
	public static SearchWordViewHolder createViewHolder(ViewGroup parent, @NonNull SearchItemListener<Object> listener) {
		BrandShopItemBinding binding = BrandShopItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		return new SearchWordViewHolder(binding, listener);
	}

	public SearchWordViewHolder(@NonNull BrandShopItemBinding binding, @NonNull SearchItemListener<Object> listener) {
		super(binding);
		this.searchResultListener = listener;
	}

	@Override
	public void setData(Object data) {
		super.setData(data);
		if (this.data == null) {
			return;
		}

		// Autocomplete items get their em tags swapped for font tags in this holder's own color,
		// so "<em>ab</em>c" becomes "<font color='#7314f5'>ab</font>c".
		if (data instanceof AutoCompleteItem) {
			AutoCompleteItem item = (AutoCompleteItem) this.data;
			String txt = item.getKeyword();
			if (!TextUtils.isEmpty(txt)) {
				txt = txt.replaceAll("</em>", "</font>").replaceAll("<em>", "<font color='#7314f5'>");
			}
			binding.nameText.setText(CommonUtils.toHtml(txt));
			binding.itemLayout.setOnClickListener(this);
		} else {
			// Any data that is not an AutoCompleteItem must be a BrandShopList, because the cast
			// throws otherwise.
			String txt = ((BrandShopList) this.data).getBrndShopNm();
			binding.nameText.setText(CommonUtils.toHtml(txt));
			binding.itemLayout.setOnClickListener(this);
			// Divider visibility is set in both branches, so a recycled row does not keep the
			// previous row's divider state.
			if (((BrandShopList) this.data).getEndLine()) { // 마지막 줄이면
				binding.divider.setVisibility(View.VISIBLE);
			} else {
				binding.divider.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Only a click from a view with id viewWordItem is reported to the listener.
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
