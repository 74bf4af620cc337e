/*
 * Shows the category list's empty-goods layout as a fixed row. The static factory inflates
 * LayoutCategoryEmptyGoodsBinding and wraps it in a holder, and bind leaves the view exactly as
 * inflated.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.databinding.LayoutCategoryEmptyGoodsBinding;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.widgets.base.BindingViewHolder;
import com.qualetra.app.model.ListItem;

public class EmptyViewHolder extends BindingViewHolder<LayoutCategoryEmptyGoodsBinding> {
    public EmptyViewHolder(LayoutCategoryEmptyGoodsBinding binding) {
        super(binding);
    }

    public static EmptyViewHolder createViewHolder(ViewGroup parent) {
        // Passing false for attachToRoot leaves it to the RecyclerView to attach the view.
        LayoutCategoryEmptyGoodsBinding binding = LayoutCategoryEmptyGoodsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EmptyViewHolder(binding);
    }

    /**
     * Nothing is bound, so the item, position and listener are ignored, and a recycled holder
     * keeps the same static content.
     */
    @Override
    public void bind(
            final RecyclerView.Adapter<AbstractViewHolder> adapter,
            final AbstractViewHolder holder,
            final ListItem Item,
            int position,
            final ICommonClickListener listener) {
    }
}
