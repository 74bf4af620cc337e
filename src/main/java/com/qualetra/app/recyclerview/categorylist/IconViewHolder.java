/*
 * Draws one goods icon badge: an optional decoration image, a title, and font, background and
 * border colors taken from the icon data.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.databinding.CategoryIconItemBinding;
import com.qualetra.app.interfaces.IResultListener;
import com.qualetra.app.network.data.category.GodIconList;
import com.qualetra.app.utils.CommonUtils;

public class IconViewHolder extends RecyclerView.ViewHolder {
    CategoryIconItemBinding binding;

    public IconViewHolder(CategoryIconItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static IconViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CategoryIconItemBinding binding = CategoryIconItemBinding.inflate(inflater, parent, false);;
        IconViewHolder holder = new IconViewHolder(binding);
        return holder;
    }

    public void bindIcon(GodIconList icons) {
        if (icons == null)
            return;

        Context context = binding.getRoot().getContext();

        // The image is hidden before each load and shown only in onSuccess. A recycled badge
        // therefore does not show the old image after a failed load, and it stays hidden when
        // there is no URL.
        binding.iconImage.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(icons.getIconDcrtImgUrl())) {
            CommonUtils.loadImage(context, icons.getIconDcrtImgUrl(), binding.iconImage, new IResultListener() {
                @Override
                public void onSuccess() {
                    binding.iconImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure() {
                    binding.iconImage.setVisibility(View.GONE);
                }
            });
        }
        binding.titleText.setText(icons.getIconName());
        // Each color string must be one Color.parseColor accepts, such as "#RRGGBB"; any other
        // string makes it throw instead of binding.
        binding.titleText.setTextColor(Color.parseColor(icons.getIconFontColor()));
        binding.itemContainer.setBackgroundColor(Color.parseColor(icons.getIconBgColor()));

        // The border color is painted as the background of subContainer.
        binding.subContainer.setBackgroundColor(Color.parseColor(icons.getIconBorderColor()));
    }
}
