/*
 * A category-list row that holds a horizontal, nested list of recommended items. The adapter
 * inflates it through createViewHolder. Each bind builds a new RecommendAdapter from the list in
 * the item and installs it, together with a new horizontal LinearLayoutManager, on the inner
 * RecyclerView. The row's click listener is passed down to the inner items.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.databinding.ItemRecommendListBinding;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.network.data.category.RecommendItem;
import com.qualetra.app.widgets.base.AbstractViewHolder;

import com.qualetra.app.model.ListItem;

import java.util.List;

public class RecommendListViewHolder extends AbstractViewHolder {

    private ItemRecommendListBinding binding;
    public RecommendListViewHolder(ItemRecommendListBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static RecommendListViewHolder createViewHolder(ViewGroup parent) {
        ItemRecommendListBinding binding = ItemRecommendListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RecommendListViewHolder(binding);
    }

    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, AbstractViewHolder holder, ListItem item, int position, ICommonClickListener clickListener) {
        // The item's object must be a List of RecommendItem; with null, the inner list keeps its
        // previous adapter.
        List<RecommendItem> recommendList = (List<RecommendItem>) item.getObj();
        if(recommendList == null){
            return;
        }

        // The row's position is passed as the layoutType for the inner adapter, so the inner rows'
        // layout depends on where this row sits.
        Context context = binding.getRoot().getContext();
        //취향저격 추천 리스트
        RecommendAdapter recommendAdapter = new RecommendAdapter(recommendList, position, clickListener);

        // This tells RecyclerView that adapter content changes do not resize the inner list, so
        // item updates skip a full relayout.
        binding.recyclerView.setHasFixedSize(true);

        // false means the items run left to right from the start, not in reverse.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(recommendAdapter);

    }
}
