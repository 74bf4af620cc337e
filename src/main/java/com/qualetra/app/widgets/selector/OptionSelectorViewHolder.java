/*
 * Draws one option row, either as a blank spacer or as the option's name colored by its selection
 * state. A tap on the name is passed to the listener with the item bound at that moment.
 */
package com.qualetra.app.widgets.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.qualetra.app.R;
import com.qualetra.app.databinding.ItemOptionSelectorBinding;
import com.qualetra.app.interfaces.IClickItemListener;
import com.qualetra.app.network.data.selector.OptionSelectorItem;
import com.qualetra.app.widgets.base.BindingItemHolder;

public class OptionSelectorViewHolder extends BindingItemHolder<OptionSelectorItem, ItemOptionSelectorBinding> implements View.OnClickListener {

    public OptionSelectorViewHolder(@NonNull ItemOptionSelectorBinding binding, IClickItemListener<OptionSelectorItem> clickListener) {
        super(binding);
        this.itemClickListener = clickListener;
    }

    public static OptionSelectorViewHolder createViewHolder(@NonNull ViewGroup parent, IClickItemListener<OptionSelectorItem> clickListener) {
        ItemOptionSelectorBinding binding = ItemOptionSelectorBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new OptionSelectorViewHolder(binding, clickListener);
    }

    @Override public void setDataAt(OptionSelectorItem object, int pos) {
        // The checks below read the inherited data field, not the object argument.
        super.setDataAt(object, pos);

        if (data == null) {
            return;
        }

        // Spacer rows hide the item layout and never get a click listener, so they can't be
        // chosen.
        if (data.isShowSpace()) {
            binding.layoutItem.setVisibility(View.GONE);
            binding.viewSpace.setVisibility(View.VISIBLE);
        } else {
            binding.layoutItem.setVisibility(View.VISIBLE);
            binding.viewSpace.setVisibility(View.GONE);

            Context context = binding.getRoot().getContext();
            // Selected items use item_selector_sel and all others item_selector_nor. Because the
            // color is reset on every bind, a recycled row doesn't keep a stale highlight.
            int colorId = data.isSelected() ? R.color.item_selector_sel : R.color.item_selector_nor;
            binding.tvName.setTextColor(ContextCompat.getColor(context, colorId));
            binding.tvName.setText(data.getName());
            binding.tvName.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // Because the current data field is passed rather than a value captured at creation, a
            // recycled holder reports the item it shows now.
            itemClickListener.onClickItem(data);
        }
    }
}
