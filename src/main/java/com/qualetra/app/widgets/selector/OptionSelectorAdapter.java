/*
 * Binds option items to rows made by OptionSelectorViewHolder and hands each new row the click
 * listener given to the constructor, so a tap on a row reaches that listener.
 */
package com.qualetra.app.widgets.selector;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qualetra.app.interfaces.IClickItemListener;
import com.qualetra.app.network.data.selector.OptionSelectorItem;
import com.qualetra.app.widgets.base.BaseListAdapter;
import com.qualetra.app.widgets.base.ItemViewHolder;

public class OptionSelectorAdapter extends BaseListAdapter<OptionSelectorItem, ItemViewHolder<OptionSelectorItem>> {

    public OptionSelectorAdapter(IClickItemListener<OptionSelectorItem> listener) {
        this.itemClickListener = listener;
    }

    @Override public void onBindViewHolder(@NonNull ItemViewHolder<OptionSelectorItem> holder, int position) {
        OptionSelectorItem data = getItem(position);
        // A null item skips binding, so the recycled row keeps whatever it showed before.
        if (data == null) {
            return;
        }
        holder.setDataAt(data, position);
    }

    @NonNull @Override public ItemViewHolder<OptionSelectorItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return OptionSelectorViewHolder.createViewHolder(parent, itemClickListener);
    }
}
