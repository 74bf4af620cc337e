/*
 * Lists upper-depth categories on top of BaseListAdapter. It stores the given click listener in
 * the inherited itemClickListener field and creates CategoryNavItemHolder views that receive that
 * listener. It binds each item together with the total item count.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qualetra.app.interfaces.IClickItemListener;
import com.qualetra.app.network.data.category.NvgUpdpthList;
import com.qualetra.app.widgets.base.BaseListAdapter;
import com.qualetra.app.widgets.base.ItemViewHolder;

public class UpdpthAdapter extends BaseListAdapter<NvgUpdpthList, ItemViewHolder<NvgUpdpthList>> {
    public UpdpthAdapter(IClickItemListener<NvgUpdpthList> updpthListIClickItemListener) {
        super();
        this.itemClickListener = updpthListIClickItemListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<NvgUpdpthList> holder, int position) {
        NvgUpdpthList item = getItem(position);
        // A null item is not bound, so that holder keeps whatever it showed before.
        if (item != null) {
            holder.setDataAt(item, getItemCount());
        }
    }

    @NonNull
    @Override
    public ItemViewHolder<NvgUpdpthList> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CategoryNavItemHolder.createViewHolder(parent, itemClickListener);
    }
}
