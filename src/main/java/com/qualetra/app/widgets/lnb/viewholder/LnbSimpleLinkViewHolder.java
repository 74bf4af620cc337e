/*
 * Binds a plain link row: it shows the link's name and, on tap, sends the link's output type code
 * and URL to the adapter. The list item's object must be a link, and only an LnbActionAdapter
 * listener receives the tap.
 */
package com.qualetra.app.widgets.lnb.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.databinding.LnbSimpleLinkBinding;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.network.data.lnb.LnbLinks;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.widgets.base.BindingViewHolder;
import com.qualetra.app.widgets.lnb.LnbActionAdapter;

import com.qualetra.app.model.ListItem;

public class LnbSimpleLinkViewHolder extends BindingViewHolder<LnbSimpleLinkBinding> {

    public LnbSimpleLinkViewHolder(LnbSimpleLinkBinding binding) {
        super(binding);
    }

    public static LnbSimpleLinkViewHolder createViewHolder(ViewGroup parent) {
        LnbSimpleLinkBinding binding = LnbSimpleLinkBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LnbSimpleLinkViewHolder(binding);
    }

    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, AbstractViewHolder holder, final ListItem item, final int position, final ICommonClickListener clickListener) {
        // Any other non-null object type makes this cast throw a ClassCastException; a null object
        // returns without changing the views.
        final LnbLinks data = (LnbLinks) item.getObj();
        if(data == null)
            return;
        else {
            // The click listener is set again on every bind, replacing the one left by any earlier
            // row that used this recycled view.
            binding.nameText.setText(data.getName());
            binding.linkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Listeners of any other type get no call, so the tap is ignored.
                    if(clickListener instanceof LnbActionAdapter)
                        ((LnbActionAdapter)clickListener).onTargetClick(data.getOutptTpCd(), data.getOutptLinkUrl());
                }
            });
        }
    }
}
