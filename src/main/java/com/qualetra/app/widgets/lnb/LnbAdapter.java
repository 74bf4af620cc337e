/*
 * RecyclerView adapter for the panel's mixed rows. getItemViewType reads each LnbListItem's type,
 * onCreateViewHolder maps that type to a matching view holder, and binding is handed to the holder
 * together with this adapter and the shared action listener.
 */
package com.qualetra.app.widgets.lnb;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.widgets.lnb.viewholder.LnbBrandViewHolder;
import com.qualetra.app.widgets.lnb.viewholder.LnbCategoryViewHolder;
import com.qualetra.app.widgets.lnb.viewholder.LnbHorizontalListViewHolder;
import com.qualetra.app.widgets.lnb.viewholder.LnbImageLinkViewHolder;
import com.qualetra.app.widgets.lnb.viewholder.LnbLinkItemViewHolder;
import com.qualetra.app.widgets.lnb.viewholder.LnbLinkTextViewHolder;
import com.qualetra.app.widgets.lnb.viewholder.LnbMenuViewHolder;
import com.qualetra.app.widgets.lnb.viewholder.LnbBrandListViewHolder;
import com.qualetra.app.widgets.lnb.viewholder.LnbSimpleLinkViewHolder;
import com.qualetra.app.widgets.lnb.viewholder.LnbSpacerViewHolder;
import com.qualetra.app.widgets.lnb.viewholder.LnbTextViewHolder;

import java.util.ArrayList;

import com.qualetra.app.model.ListItem;

public class LnbAdapter extends RecyclerView.Adapter<AbstractViewHolder>
{
    /**
     * Held by reference, not copied, so the caller's list and this adapter share the same items.
     */
    protected ArrayList<LnbListItem> items;
    private LnbActionAdapter listener;

    public LnbAdapter(ArrayList<LnbListItem> list, LnbActionAdapter lnbListener)
    {
        this.items = list;
        this.listener = lnbListener;
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractViewHolder holder, int position)
    {
        // Delegates all binding to the holder. items.get has no bounds check and relies on
        // RecyclerView passing a position below getItemCount.
        holder.bind(this, holder, items.get(position), position, listener);
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Each known row type maps to one holder class; any viewType with no branch here falls
        // through to the final else and gets a spacer holder.
        if (viewType == LnbListItem.LIST_ITEM_TYPE_LNB_BRAND_LOGO)
            return LnbBrandViewHolder.createViewHolder(parent);
        else if (viewType == LnbListItem.LIST_ITEM_TYPE_LNB_CTGRY)
            return LnbCategoryViewHolder.createViewHolder(parent);
        else if(viewType == LnbListItem.LIST_ITEM_TYPE_LNB_STRTGY_CTGRY)
            return LnbLinkItemViewHolder.createViewHolder(parent);
        else if(viewType == LnbListItem.LIST_ITEM_TYPE_LNB_ETC_LINK)
            return LnbMenuViewHolder.createViewHolder(parent);
        else if(viewType == LnbListItem.LIST_ITEM_TYPE_LNB_NEW_MENU)
            return LnbSimpleLinkViewHolder.createViewHolder(parent);
        else if(viewType == LnbListItem.LIST_ITEM_TYPE_LNB_RECOMMEND_BRAND)
            return LnbHorizontalListViewHolder.createViewHolder(parent);
        else if(viewType == LnbListItem.LIST_ITEM_TYPE_LNB_BRAND_SHOP)
            return LnbImageLinkViewHolder.createViewHolder(parent);
        else if(viewType == LnbListItem.LIST_ITEM_TYPE_LNB_BRAND_LABEL)
            return LnbTextViewHolder.createViewHolder(parent);
        else if(viewType == LnbListItem.LIST_ITEM_TYPE_LNB_BRAND_LIST)
            return LnbBrandListViewHolder.createViewHolder(parent);
        else if(viewType == LnbListItem.LIST_ITEM_TYPE_LNB_ALL_BRAND)
            return LnbLinkTextViewHolder.createViewHolder(parent);
        else
            return LnbSpacerViewHolder.createViewHolder(parent);
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Guards against a null list, a position past the end and a null entry. In each of those
        // cases the gallery type is returned instead of the item's own type, and
        // onCreateViewHolder then chooses a holder for it like any other type.
        if (items != null && items.size() > 0 &&
                position < items.size() && items.get(position) != null)
        {
            return items.get(position).getType();
        } else
        {
            return ListItem.LIST_ITEM_TYPE_GALLERY;
        }
    }
}
