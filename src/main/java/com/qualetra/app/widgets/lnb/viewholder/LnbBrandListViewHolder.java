/*
 * Binds a ListItem whose object is an LnbMenu into a two-cell row, where each cell gets a name, an
 * optional heart button and a row click. Heart taps go to LnbActionAdapter.onClick(View) with the
 * link on the view's tag. Cell taps go to onTargetClick with the link's output type code and URL.
 * Each shown cell sets its visibility, image and listeners afresh on every bind.
 */
package com.qualetra.app.widgets.lnb.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;
import com.qualetra.app.databinding.LnbBrandListItemBinding;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.network.data.lnb.LnbLinks;
import com.qualetra.app.network.data.lnb.LnbMenu;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.widgets.base.BindingViewHolder;
import com.qualetra.app.widgets.lnb.LnbActionAdapter;

import java.util.ArrayList;

import com.qualetra.app.model.ListItem;

/**
 * Shows up to two brand links from one LnbMenu side by side in one row: the first in secondLayout,
 * the second in thirdLayout.
 */
public class LnbBrandListViewHolder extends BindingViewHolder<LnbBrandListItemBinding> {

    public LnbBrandListViewHolder(LnbBrandListItemBinding binding) {
        super(binding);
    }

    /**
     * Inflates without attaching to the parent; RecyclerView adds the item view itself.
     */
    public static LnbBrandListViewHolder createViewHolder(ViewGroup parent) {
        LnbBrandListItemBinding binding = LnbBrandListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LnbBrandListViewHolder(binding);
    }

    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, AbstractViewHolder holder, final ListItem item, final int position, final ICommonClickListener clickListener) {
        // The item's object must be an LnbMenu: any other type makes this cast throw
        // ClassCastException, while null passes through to the check below.
        final LnbMenu data = (LnbMenu) item.getObj();
        // A null menu or an empty link list returns before any view is touched, so a recycled
        // holder keeps what it showed before.
        if(data == null || data.getAlLnbLinks().isEmpty())
            return;
        else {
            // Only indexes 0 and 1 are read, so with three or more links the rest are not shown;
            // e.g. [A, B, C] shows A and B.
            ArrayList<LnbLinks> alLinks = data.getAlLnbLinks();

            //첫번째 아이템
            final LnbLinks link0 = alLinks.get(0);
            // A null first entry hides its half with INVISIBLE, not GONE, so the second half keeps
            // its place in the row.
            if(link0 == null)
                binding.secondLayout.setVisibility(View.INVISIBLE);
            else {
                // Made visible again because an earlier bind with a null first link may have
                // hidden this half.
                binding.secondLayout.setVisibility(View.VISIBLE);
                binding.brandNameText.setText(link0.getName());
                // With no brand id there is nothing to mark as a favourite, so the heart is hidden
                // and its old listener cleared, which stops a recycled view from acting on an
                // earlier link.
                if(TextUtils.isEmpty(link0.getBrndId())) {
                    binding.logoImage.setVisibility(View.INVISIBLE);
                    binding.logoImage.setOnClickListener(null);
                } else {
                    binding.logoImage.setVisibility(View.VISIBLE);

                    // The off heart is the default and switches to the on heart only when
                    // isMyBrandYn is true.
                    int resId = R.drawable.lnb_brand_off_heart;
                    if(link0.isMyBrandYn())
                        resId = R.drawable.lnb_brand_on_heart;
                    binding.logoImage.setImageResource(resId);
                    // Captures the final link0 of this bind; the next bind replaces this listener
                    // with one for its own link.
                    binding.logoImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The link goes on the view's tag so LnbActionAdapter.onClick(View)
                            // can tell which brand was tapped.
                            view.setTag(link0);
                            // Clicks reach the adapter only when the listener is an
                            // LnbActionAdapter; any other ICommonClickListener ignores them.
                            if(clickListener instanceof LnbActionAdapter)
                                ((LnbActionAdapter)clickListener).onClick(view);
                        }
                    });
                }
                // Set on every bind with a non-null first link, replacing the listener of any
                // earlier link. onTargetClick gets the output type code and link URL, not the link
                // itself.
                binding.secondLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(clickListener instanceof LnbActionAdapter)
                            ((LnbActionAdapter)clickListener).onTargetClick(link0.getOutptTpCd(), link0.getOutptLinkUrl());
                    }
                });
            }

            //두번째 아이템
            if(alLinks.size() < 2)
                binding.thirdLayout.setVisibility(View.INVISIBLE);
            else {
                // This is only reached with two or more links; a list of one hides the second half
                // instead.
                final LnbLinks link1 = alLinks.get(1);
                // A null second entry hides its half the same way, so [A, null] and [A] look
                // alike, while [null, B] shows only B on the right. Hidden halves keep their old
                // listeners, but an INVISIBLE view receives no touches, so those listeners cannot
                // fire.
                if(link1 == null)
                    binding.thirdLayout.setVisibility(View.INVISIBLE);
                else {
                    // Restored here because a shorter list in an earlier bind may have hidden this
                    // half.
                    binding.thirdLayout.setVisibility(View.VISIBLE);
                    // brandCountText holds the second link's name, just as brandNameText holds the
                    // first.
                    binding.brandCountText.setText(link1.getName());

                    // Same rule as the first link: no brand id means the heart icon is hidden and
                    // its listener removed.
                    if(TextUtils.isEmpty(link1.getBrndId())) {
                        // arrowImage acts as the heart for the second link, with the same
                        // drawables and the same tag-based click.
                        binding.arrowImage.setVisibility(View.INVISIBLE);
                        binding.arrowImage.setOnClickListener(null);
                    } else {
                        binding.arrowImage.setVisibility(View.VISIBLE);

                        int resId = R.drawable.lnb_brand_off_heart;
                        if (link1.isMyBrandYn())
                            resId = R.drawable.lnb_brand_on_heart;
                        binding.arrowImage.setImageResource(resId);
                        binding.arrowImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The tag is set at click time, just before onClick(View), so the
                                // adapter always reads the link of this bind.
                                view.setTag(link1);
                                if(clickListener instanceof LnbActionAdapter)
                                    ((LnbActionAdapter)clickListener).onClick(view);
                            }
                        });
                    }
                    binding.thirdLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(clickListener instanceof LnbActionAdapter)
                                ((LnbActionAdapter)clickListener).onTargetClick(link1.getOutptTpCd(), link1.getOutptLinkUrl());
                        }
                    });
                }
            }
        }
    }
}
