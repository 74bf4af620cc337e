/*
 * Item holder for one LnbLinks that gets its click target at construction rather than on each
 * bind. createViewHolder inflates the layout and passes the LnbActionAdapter to the constructor.
 * setData then shows the link name and routes container taps to onTargetClick.
 */
package com.qualetra.app.widgets.lnb.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualetra.app.databinding.ItemLnbLinkBinding;
import com.qualetra.app.network.data.lnb.LnbLinks;
import com.qualetra.app.widgets.base.BindingItemHolder;
import com.qualetra.app.widgets.lnb.LnbActionAdapter;

/**
 * Lnb 링크 뷰 홀더
 *
 */
public class LnbLinkViewHolder extends BindingItemHolder<LnbLinks, ItemLnbLinkBinding> {

    public LnbLinkViewHolder(ItemLnbLinkBinding binding, LnbActionAdapter listener) {
        super(binding);
        // Kept for the holder's whole lifetime; a null listener makes every tap a no-op.
        lnbListener = listener;
    }

    public static LnbLinkViewHolder createViewHolder(ViewGroup parent, LnbActionAdapter listener) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemLnbLinkBinding binding = ItemLnbLinkBinding.inflate(layoutInflater, parent, false);
        return new LnbLinkViewHolder(binding, listener);
    }

    @Override
    public void setData(LnbLinks links) {
        // The base setData stores the link in data, and that is what the checks and clicks below use.
        super.setData(links);

        // A null link stops here, leaving the name and click handler from any earlier call in
        // place.
        if (data == null) {
            return;
        }

        //텍스트 설정
        binding.linkName.setText(links.getName());

        //연결 설정
        binding.linkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lnbListener != null) {
                    // Reads data when the tap happens rather than the links argument, so a tap
                    // uses the link most recently stored by the base setData.
                    lnbListener.onTargetClick(((LnbLinks) data).getOutptTpCd(), ((LnbLinks) data).getOutptLinkUrl());
                }
            }
        });
    }
}
