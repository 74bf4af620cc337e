/*
 * Adapter for a list of LnbLinks rows. Each holder is built by LnbLinkViewHolder with the action
 * listener, and binding only passes the item to it.
 */
package com.qualetra.app.widgets.lnb;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qualetra.app.network.data.lnb.LnbLinks;
import com.qualetra.app.widgets.base.BaseListAdapter;
import com.qualetra.app.widgets.base.ItemViewHolder;
import com.qualetra.app.widgets.lnb.viewholder.LnbLinkViewHolder;

import java.util.ArrayList;

public class LnbLinksAdapter extends BaseListAdapter<LnbLinks, ItemViewHolder<LnbLinks>>
{
    public LnbLinksAdapter(ArrayList<LnbLinks> items, LnbActionAdapter lnbListener)
    {
        super(items);
        // lnbListener is an inherited field, set here so onCreateViewHolder can pass it to every
        // holder.
        this.lnbListener = lnbListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<LnbLinks> holder, int position)
    {
        LnbLinks link = getItem(position);
        // A null item skips setData, so the holder is not updated for that position.
        if (link != null) holder.setData(link);
    }

    @NonNull
    @Override
    public ItemViewHolder<LnbLinks> onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return LnbLinkViewHolder.createViewHolder(parent, lnbListener);
    }
}
