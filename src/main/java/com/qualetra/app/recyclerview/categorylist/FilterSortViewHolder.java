/*
 * Binds the category list's sort-and-filter bar from a string map held by the ListItem. SORT_NM
 * fills countText, FILTER_NM fills titleText, and FILTER_USE_YN switches the title color and icon
 * between the normal and in-use looks. Tapping the content area forwards the tapped view to
 * onViewSelected, and tapping the whole container calls onFilterClick. Each call happens only when
 * the listener is an ICategoryActionListener.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;
import com.qualetra.app.databinding.FilterSortBinding;
import com.qualetra.app.interfaces.ICategoryActionListener;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.model.ListItem;

import java.util.HashMap;

public class FilterSortViewHolder extends AbstractViewHolder {

    private FilterSortBinding binding;

    public FilterSortViewHolder(FilterSortBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }

    public static FilterSortViewHolder createViewHolder(ViewGroup parent) {
        FilterSortBinding binding = FilterSortBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FilterSortViewHolder(binding);
    }

    @Override
    public void bind(
            final RecyclerView.Adapter<AbstractViewHolder> adapter,
            final AbstractViewHolder holder,
            final ListItem Item,
            int position,
            final ICommonClickListener listener) {

        HashMap<String, String> filterItem = (HashMap<String, String>) Item.getObj();
        // A null map returns early, leaving the texts and listeners from the previous bind in
        // place.
        if (filterItem == null) {
            return;
        }

        Context context = binding.getRoot().getContext();
        String sort = (String) filterItem.get("SORT_NM");
        String filter = (String) filterItem.get("FILTER_NM");
        String filterFlag = (String) filterItem.get("FILTER_USE_YN");

        binding.countText.setText(sort);

        binding.titleText.setText(filter);

        int textColor = R.color.category_filter_nor;
        int imgRes = R.drawable.img_ic_filter;
        // Only the exact value "Y" marks the filter as in use; null, "y" or any other value keeps
        // the normal color and icon.
        if ("Y".equals(filterFlag)) {
            textColor = R.color.category_filter_use;
            imgRes = R.drawable.img_ic_filter_on;
        }

        binding.titleText.setTextColor(ContextCompat.getColor(context, textColor));
        binding.iconImage.setImageResource(imgRes);

        // An empty or missing sort name hides the content area, so that area cannot be tapped
        // either.
        if (!TextUtils.isEmpty(sort)) {
            binding.contentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.GONE);
        }

        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener of another type, the instanceof check turns the tap into a no-op
                // instead of a ClassCastException.
                if (listener instanceof ICategoryActionListener) {
                    ((ICategoryActionListener) listener).onViewSelected(v);
                }
            }
        });

        binding.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener instanceof ICategoryActionListener) {
                    ((ICategoryActionListener) listener).onFilterClick();
                }
            }
        });
    }

}
