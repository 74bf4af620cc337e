/*
 * Binds one LnbLinks entry as a plain text link. Its name goes into linkText, and tapping that
 * text sends the link's output type code and URL to onTargetClick when the listener is an
 * LnbActionAdapter.
 */
package com.qualetra.app.widgets.lnb.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.databinding.ItemLnbTextBinding;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.network.data.lnb.LnbLinks;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.widgets.base.BindingViewHolder;
import com.qualetra.app.widgets.lnb.LnbActionAdapter;

import com.qualetra.app.model.ListItem;

/**
 * LNB링크 텍스트 뷰 홀더
 *
 */
public class LnbLinkTextViewHolder extends BindingViewHolder<ItemLnbTextBinding> {

    public LnbLinkTextViewHolder(ItemLnbTextBinding binding) {
        super(binding);
    }

    public static LnbLinkTextViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemLnbTextBinding binding = ItemLnbTextBinding.inflate(layoutInflater, parent, false);
        return new LnbLinkTextViewHolder(binding);
    }

    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, AbstractViewHolder holder, ListItem item, int pos, ICommonClickListener listener) {
        // The item's object must be LnbLinks or null. With null nothing is set, so the view keeps
        // the text and click handler from any earlier bind.
        LnbLinks links = (LnbLinks) item.getObj();

        if (links != null) {
            //텍스트 설정
            binding.linkText.setText(links.getName());
            // The handler sits on the text view itself, so only taps on the text count. It uses
            // the links captured in this bind.
            binding.linkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener instanceof LnbActionAdapter) {
                        ((LnbActionAdapter) listener).onTargetClick(links.getOutptTpCd(), links.getOutptLinkUrl());
                    }
                }
            });
        }
    }

}
