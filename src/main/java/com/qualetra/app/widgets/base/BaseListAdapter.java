/*
 * Provides a generic RecyclerView adapter base that holds a list of items of type T and six
 * listener slots for subclasses to fill. Its count and item lookup treat a missing list as empty,
 * and replacing the list redraws every row.
 */
package com.qualetra.app.widgets.base;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.interfaces.IClickItemListener;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.interfaces.ILinkClickListener;
import com.qualetra.app.widgets.lnb.LnbActionAdapter;
import com.qualetra.app.widgets.search.ItemActionListener;
import com.qualetra.app.widgets.search.SearchItemListener;

import java.util.ArrayList;

public abstract class BaseListAdapter<T, H extends ItemViewHolder<T>> extends RecyclerView.Adapter<H> {

    /**
     * Listener slots for subclasses; both constructors leave all six null, so a subclass must
     * assign one before relying on it.
     */
    protected ILinkClickListener linkClickListener;
    protected IClickItemListener<T> itemClickListener;
    protected ICommonClickListener commonClickListener;
    protected LnbActionAdapter lnbListener;
    protected SearchItemListener<T> searchResultListener;
    protected ItemActionListener<T> searchFilterListener;

    private ArrayList<T> items = null;

    /**
     * Returns null when no list is set or the position is past the end, for example position 3 in
     * a list of size 3.
     */
    @Nullable
    protected T getItem(int position) {
        return items != null && (position < items.size()) ? items.get(position) : null;
    }

    /**
     * Keeps the given list itself rather than a copy, so later edits to it show only after another
     * notify call; notifyDataSetChanged rebinds every visible row.
     */
    public void setItems(ArrayList<T> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public BaseListAdapter(ArrayList<T> items) {
        this.items = items;

        this.linkClickListener = null;
        this.itemClickListener = null;
        this.commonClickListener = null;
        this.lnbListener = null;
        this.searchResultListener = null;
        this.searchFilterListener = null;
    }

    public BaseListAdapter() {
        this.items = null;
        this.linkClickListener = null;
        this.itemClickListener = null;
        this.commonClickListener = null;
        this.lnbListener = null;
        this.searchResultListener = null;
        this.searchFilterListener = null;
    }

}
