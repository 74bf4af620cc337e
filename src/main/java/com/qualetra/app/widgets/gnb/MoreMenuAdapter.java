/*
 * Binds MoreMenu entries to MoreMenuViewHolder rows. The click listener given to the constructor
 * is passed to every holder it creates.
 */
package com.qualetra.app.widgets.gnb;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qualetra.app.interfaces.IClickItemListener;
import com.qualetra.app.network.data.intro.MoreMenu;
import com.qualetra.app.widgets.base.BaseListAdapter;
import com.qualetra.app.widgets.base.ItemViewHolder;

public class MoreMenuAdapter extends BaseListAdapter<MoreMenu, ItemViewHolder<MoreMenu>> {

    public MoreMenuAdapter(IClickItemListener<MoreMenu> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<MoreMenu> holder, int position) {
        MoreMenu item = getItem(position);
        if (item != null) {
            // The total count lets the holder hide the divider on the last row. A null item skips
            // binding, so a recycled holder keeps its previous contents.
            holder.setDataAt(item, getItemCount());
        }
    }

    @NonNull
    @Override
    public ItemViewHolder<MoreMenu> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MoreMenuViewHolder.createViewHolder(parent, itemClickListener);
    }
}
