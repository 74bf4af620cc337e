/*
 * An adapter for a nested list of recommended items. Every row uses the single holder type that
 * RecommendItemHolder builds for layoutType. Each item is bound with the click listener given at
 * construction.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.network.data.category.RecommendItem;
import com.qualetra.app.widgets.base.AbstractViewHolder;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<AbstractViewHolder>  {
    private List<RecommendItem> items;
    private int layoutType;
    private ICommonClickListener listener;

    public RecommendAdapter(List<RecommendItem> items, int layoutType, ICommonClickListener listener){
        this.items = items;
        this.layoutType = layoutType;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AbstractViewHolder holder, int position) {
        holder.bind(this, holder, items.get(position), position, listener);
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is built with the same layoutType.
        return RecommendItemHolder.createViewHolder(parent,layoutType);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null list is shown as empty and not treated as an error.
        if(items == null) return count;
        count = items.size();
        return count;
    }


}
