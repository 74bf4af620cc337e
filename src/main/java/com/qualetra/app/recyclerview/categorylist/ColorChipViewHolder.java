/*
 * A small holder for one color chip in a goods item. It colors a border view and the chip from the
 * hex strings in the chip data. The chip's margin on all four sides equals the border width,
 * converted from dip to pixels.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.databinding.ItemColorChipBinding;
import com.qualetra.app.network.data.category.GodColorChipCdList;
import com.qualetra.app.utils.CommonUtils;

public class ColorChipViewHolder extends RecyclerView.ViewHolder {
    ItemColorChipBinding binding;

    public ColorChipViewHolder(ItemColorChipBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static ColorChipViewHolder createViewHolder(ViewGroup parent) {
        ItemColorChipBinding binding = ItemColorChipBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ColorChipViewHolder(binding);
    }

    public void bindChip(final GodColorChipCdList chipCd, int position) {
        if (chipCd == null) return;

        Context context = binding.getRoot().getContext();

        // Stays 0 unless a border is requested, so the margins below reset to none on a recycled
        // holder.
        int paddingWidth = 0;
        // The check matches only an exact "Y", so other values, including lowercase, get no
        // border.
        if (chipCd.getBorderWidthYn().equals("Y")) {

            binding.borderView.setBackgroundColor(Color.parseColor(chipCd.getBorderColor()));
            // The border width is a string of whole dips; Integer.parseInt throws on anything
            // else, and CommonUtils converts the value to pixels.
            paddingWidth = CommonUtils.getPixelFromDip(context, Integer.parseInt(chipCd.getBorderWidth()));
        }

        // The same pixel value is used on all four sides, so the chip is inset evenly by the
        // border width.
        ViewGroup.MarginLayoutParams layoutParmas = (ViewGroup.MarginLayoutParams) binding.chipView.getLayoutParams();
        layoutParmas.setMargins(paddingWidth, paddingWidth, paddingWidth, paddingWidth);
        binding.chipView.setLayoutParams(layoutParmas);
        binding.chipView.setBackgroundColor(Color.parseColor(chipCd.getBgColor()));

    }


}
