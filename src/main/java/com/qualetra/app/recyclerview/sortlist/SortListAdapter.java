/*
 * Adapter that binds GodSortCdList entries to SortItemHolder rows. Every row shares the listener
 * given at construction.
 */
package com.qualetra.app.recyclerview.sortlist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qualetra.app.interfaces.ISortClickItemListener;
import com.qualetra.app.network.data.category.GodSortCdList;
import com.qualetra.app.widgets.base.BaseListAdapter;
import com.qualetra.app.widgets.base.ItemViewHolder;

public class SortListAdapter extends BaseListAdapter<GodSortCdList, ItemViewHolder<GodSortCdList>> {

    public SortListAdapter(ISortClickItemListener<GodSortCdList> listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<GodSortCdList> holder, int position) {

        // Null entries are skipped, so a recycled holder keeps its previous content. The total
        // count is passed along with the item.
        GodSortCdList item = getItem(position);
        if (item != null) {
            holder.setDataAtRange(item, position, getItemCount());
        }

    }

    @Override
    @NonNull
    public ItemViewHolder<GodSortCdList> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so age sub-rows use the same holder. The holder tells them apart
        // with instanceof.
        return SortItemHolder.createViewHolder(parent, (ISortClickItemListener<GodSortCdList>) itemClickListener);
    }
}
