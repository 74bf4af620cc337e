/*
 * Each bind stores the LnbLinks, then shows either the view-more layout or the link layout and
 * hides the other, so a recycled cell switches cleanly between the two. Clicks on the view-more
 * layout or on the link row go to onTargetClick with the link's output type and URL. A heart tap
 * goes to onClick(View) with the link on the tag. All three do nothing when the listener is null.
 */
package com.qualetra.app.widgets.lnb.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.qualetra.app.databinding.LnbLinkBinding;
import com.qualetra.app.network.data.lnb.LnbLinks;
import com.qualetra.app.widgets.base.BindingItemHolder;
import com.qualetra.app.widgets.lnb.LnbActionAdapter;

/**
 * A brand link cell that shows either a "view more" entry or a named link with a heart button,
 * reporting clicks to the LnbActionAdapter passed in.
 */
public class LnbMyBrandViewHolder extends BindingItemHolder<LnbLinks, LnbLinkBinding> {

    public LnbMyBrandViewHolder(LnbLinkBinding binding, LnbActionAdapter listener) {
        super(binding);
        // Used by every listener set in later binds; null is allowed and makes all taps do
        // nothing.
        lnbListener = listener;
    }

    public static LnbMyBrandViewHolder createViewHolder(ViewGroup parent, LnbActionAdapter listener) {
        LnbLinkBinding binding = LnbLinkBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LnbMyBrandViewHolder(binding, listener);
    }

    @Override
    public void setDataAt(final LnbLinks data, int pos) {
        // super.setDataAt is expected to store the argument in this.data, which the null check and the
        // listeners read.
        super.setDataAt(data, pos);
        // A null link returns before any view is touched, so the cell keeps what an earlier bind
        // showed.
        if(this.data == null)
            return;
        else {
            // The root view's context is used to resolve the background colour resource.
            Context context = binding.getRoot().getContext();

            // In view-more mode only viewMoreLayout gets a listener; the hidden link layout keeps
            // the name, background and heart listener from an earlier bind.
            if(this.data.isViewMoreYn()) {
                binding.viewMoreLayout.setVisibility(View.VISIBLE);
                binding.linkLayout.setVisibility(View.GONE);
                binding.viewMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listeners read this.data when clicked, not when bound, so they act
                        // on whatever link was bound last.
                        if (lnbListener != null)
                            lnbListener.onTargetClick(LnbMyBrandViewHolder.this.data.getOutptTpCd(), LnbMyBrandViewHolder.this.data.getOutptLinkUrl());
                    }
                });
            } else {
                binding.viewMoreLayout.setVisibility(View.GONE);
                binding.linkLayout.setVisibility(View.VISIBLE);

                int background = this.data.getBackground();
                // Only positive values are used as colour resource ids; with zero or less the
                // background is not changed, so a recycled view keeps its old colour.
                if(background > 0)
                    binding.linkLayout.setBackgroundColor(ContextCompat.getColor(context, background));

                String name = this.data.getName();
                if(TextUtils.isEmpty(name)) {   //브랜드명 없을 경우, BrndId 브랜드 명으로 표시
                    // For example, an empty name with brand id B1 shows B1; if both are empty, the
                    // text is left blank.
                    name = this.data.getBrndId();
                }
                binding.nameText.setText(name);

                binding.heartImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (lnbListener != null) {
                            // The bound link goes on the tag so the adapter's onClick(View) knows
                            // which brand's heart was tapped.
                            v.setTag(LnbMyBrandViewHolder.this.data);
                            lnbListener.onClick(v);
                        }
                    }
                });

                binding.linkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (lnbListener != null)
                            lnbListener.onTargetClick(LnbMyBrandViewHolder.this.data.getOutptTpCd(), LnbMyBrandViewHolder.this.data.getOutptLinkUrl());
                    }
                });
            }
        }
    }
}
