/*
 * A category-list row that shows a section title. The adapter inflates it through
 * createViewHolder. On bind, the list item's object is set as the title text.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.databinding.ItemCategoryTitleBinding;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.widgets.base.AbstractViewHolder;

import com.qualetra.app.model.ListItem;

public class CategoryTitleViewHolder extends AbstractViewHolder {

    private ItemCategoryTitleBinding binding;
    public CategoryTitleViewHolder(ItemCategoryTitleBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static CategoryTitleViewHolder createViewHolder(ViewGroup parent) {
        ItemCategoryTitleBinding binding = ItemCategoryTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CategoryTitleViewHolder(binding);
    }

    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, AbstractViewHolder holder, ListItem item, int position, ICommonClickListener clickListener) {
        // The item's object must be a String, or the cast throws.
        String recommendLabelTitle = (String)item.getObj();
        // With a null title, the text view keeps whatever it showed before.
        if(recommendLabelTitle == null){
            return;
        }
        binding.titleText.setText(recommendLabelTitle);

    }
}
