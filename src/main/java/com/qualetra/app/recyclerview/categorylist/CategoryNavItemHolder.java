/*
 * Binds one navigation category to a text row. The row is bold and uses the selected color when
 * the category's selected flag is exactly "Y", and a tap on the text is reported to the listener
 * given at creation.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.qualetra.app.R;
import com.qualetra.app.databinding.ItemCategoryNavBinding;
import com.qualetra.app.interfaces.IClickItemListener;
import com.qualetra.app.network.data.category.NvgUpdpthList;
import com.qualetra.app.widgets.base.BindingItemHolder;

public class CategoryNavItemHolder extends BindingItemHolder<NvgUpdpthList, ItemCategoryNavBinding> implements View.OnClickListener {

    public CategoryNavItemHolder(ItemCategoryNavBinding viewBinding, IClickItemListener<NvgUpdpthList> listener) {
        super(viewBinding);
        this.itemClickListener = listener;
    }

    public static CategoryNavItemHolder createViewHolder(ViewGroup parent, IClickItemListener<NvgUpdpthList> listener) {
        ItemCategoryNavBinding viewBinding = ItemCategoryNavBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new CategoryNavItemHolder(viewBinding, listener);
    }

    @Override
    public void setDataAt(NvgUpdpthList item, int position) {
        // The code below reads the inherited data field, not the item parameter. If data is null
        // the method returns early, so a recycled row keeps whatever text and style it showed
        // before.
        super.setDataAt(item, position);

        if (data == null) {
            return;
        }

        Context context = binding.getRoot().getContext();

        // The font family is taken from the separate typefaceText view, and only the style is set
        // here. Zero is Typeface.NORMAL.
        Typeface typeface = binding.typefaceText.getTypeface();
        int resSelYn = 0;
        int res = R.color.category_navi_nor;

        // The flag must be non-null, because equals is called on it. The match is case-sensitive:
        // "y" or any other value gives the normal color and style.
        if (data.getSlctCtgryYn().equals("Y")) {
            res = R.color.category_navi_sel;
            resSelYn = Typeface.BOLD;
        }
        binding.categoryText.setTypeface(typeface, resSelYn);
        binding.categoryText.setTextColor(ContextCompat.getColor(context, res));
        binding.categoryText.setText(data.getDspCtgryNm());

        // A new listener is attached on every bind, so a tap reports whatever data is bound now.
        // This path does not null-check itemClickListener.
        binding.categoryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClickItem((NvgUpdpthList) data);
            }
        });
    }

    /**
     * This runs only when the holder itself is used as a click listener. Without a listener it
     * does nothing.
     */
    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onClickItem(data);
        }
    }
}
