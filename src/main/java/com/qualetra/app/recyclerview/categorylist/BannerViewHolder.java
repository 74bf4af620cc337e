/*
 * A category-list row that shows one top banner image and opens its landing link when tapped. The
 * adapter inflates it through createViewHolder. On bind, it reads a TopBannerList from the list
 * item, loads the image URL with Glide, and sets a click handler. The click only works when the
 * list's click listener is an ICategoryActionListener.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qualetra.app.databinding.ItemCategoryBannerBinding;
import com.qualetra.app.interfaces.ICategoryActionListener;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.network.data.category.TopBannerList;
import com.qualetra.app.widgets.base.AbstractViewHolder;

import com.qualetra.app.model.ListItem;

public class BannerViewHolder extends AbstractViewHolder {

    private ItemCategoryBannerBinding binding;
    public BannerViewHolder(ItemCategoryBannerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static BannerViewHolder createViewHolder(ViewGroup parent) {
        ItemCategoryBannerBinding binding = ItemCategoryBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BannerViewHolder(binding);
    }

    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, AbstractViewHolder holder, ListItem item, int position, ICommonClickListener clickListener) {
        // The item's object must be a TopBannerList, or the cast throws. A null object means
        // nothing is bound.
        final TopBannerList banner = (TopBannerList)item.getObj();
        if(banner == null){
            return;
        }
        // dontAnimate shows the image without a cross-fade, and ALL caches both the original and
        // the resized image on disk.
        Glide.with(binding.getRoot().getContext())
                .load(banner.getBnrImgUrl())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.bannerImage);
        binding.bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Other listener types receive no click, so the banner stays inert for them.
                if(clickListener instanceof ICategoryActionListener){
                    ((ICategoryActionListener)clickListener).onLinkClick(banner.getBnrLndUrl());
                }
            }
        });

    }
}
