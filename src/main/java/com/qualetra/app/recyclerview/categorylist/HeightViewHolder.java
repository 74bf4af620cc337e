/*
 * Renders a spacer row whose divider height, in dp, comes from the ListItem's object, with a
 * default of 30 dp. The value is converted to pixels with CommonUtils.pixelFromDip and the
 * holder's context before it is applied.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.databinding.CategoryDividerBinding;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.widgets.base.BindingViewHolder;
import com.qualetra.app.model.ListItem;

public class HeightViewHolder extends BindingViewHolder<CategoryDividerBinding> {
    public HeightViewHolder(CategoryDividerBinding binding) {
        super(binding);
    }

    public static HeightViewHolder createViewHolder(ViewGroup parent) {
        CategoryDividerBinding binding = CategoryDividerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HeightViewHolder(binding);
    }

    @Override
    public void bind(
            final RecyclerView.Adapter<AbstractViewHolder> adapter,
            final AbstractViewHolder holder,
            final ListItem Item,
            int position,
            final ICommonClickListener listener) {

        // The default is kept when the object is null or is not an Integer; a failed cast is
        // caught and printed. For example, an Integer 12 gives a 12 dp divider.
        int height = 30;
        try {
            if (Item.getObj() != null)
                height = (int) Item.getObj();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The height is set on every bind, so a recycled row takes the new item's height instead
        // of the old one.
        ViewGroup.LayoutParams params = binding.divider.getLayoutParams();
        params.height = CommonUtils.pixelFromDip(height, context);
        binding.divider.setLayoutParams(params);
    }

}
