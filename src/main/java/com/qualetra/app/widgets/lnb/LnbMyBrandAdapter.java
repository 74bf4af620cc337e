/*
 * A list adapter with a single view type: every row is an LnbMyBrandViewHolder built with the
 * listener passed to the constructor.
 */
package com.qualetra.app.widgets.lnb;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qualetra.app.network.data.lnb.LnbLinks;
import com.qualetra.app.widgets.base.BaseListAdapter;
import com.qualetra.app.widgets.base.ItemViewHolder;
import com.qualetra.app.widgets.lnb.viewholder.LnbMyBrandViewHolder;

/**
 * Binds LnbLinks rows into LnbMyBrandViewHolder and forwards taps to the given listener; null items
 * are left unbound.
 */
public class LnbMyBrandAdapter extends BaseListAdapter<LnbLinks, ItemViewHolder<LnbLinks>> {

    public LnbMyBrandAdapter(LnbActionAdapter lnbListener) {
        this.lnbListener = lnbListener;
    }

    @NonNull
    @Override
    public ItemViewHolder<LnbLinks> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder shares this listener, so taps from all rows reach one LnbActionAdapter.
        return LnbMyBrandViewHolder.createViewHolder(parent, lnbListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<LnbLinks> holder, int position) {
        LnbLinks item = getItem(position);
        // A null item leaves the holder showing whatever it was bound to before.
        if(item != null) {
            holder.setDataAt(item, position);
        }
    }

}
