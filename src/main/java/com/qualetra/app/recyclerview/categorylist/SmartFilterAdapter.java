/*
 * Feeds a list of SmartFilterList chips into SmartFilterViewHolder rows. Each holder receives the
 * filter type and click listener given at construction. FilterFlexViewHolder builds a new instance
 * of this adapter on every bind.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.network.data.category.SmartFilterList;
import com.qualetra.app.widgets.base.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SmartFilterAdapter extends RecyclerView.Adapter<AbstractViewHolder> {

    private List<SmartFilterList> items;
    private boolean expanded;
    private Context context;
    private String filterType;
    private ICommonClickListener clickListener;

    public SmartFilterAdapter(Context context, List<SmartFilterList> items, boolean expanded, String filterType, ICommonClickListener listener) {
        this.items = items;
        this.expanded = expanded;
        this.clickListener = listener;
        this.filterType = filterType;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so rows change only after the
     * caller issues a notify call.
     */
    public void setItems(ArrayList<SmartFilterList> mfiterlist) {
        items = mfiterlist;
    }

    @Override
    public void onBindViewHolder(AbstractViewHolder holder, int position) {
        if (holder instanceof FilterFlexViewHolder) {
            ((FilterFlexViewHolder) holder).setFoldFlag(expanded);
        }
        // Each SmartFilterList is passed directly as the ListItem argument, and the holder casts
        // it back.
        holder.bind(this, holder, items.get(position), position, clickListener);
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return SmartFilterViewHolder.createViewHolder(parent, filterType, clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
