/*
 * Wraps the shared footer view in a category list row and routes its item clicks to the
 * IClickItemListener given at creation. On each bind, it reapplies the footer titles from the
 * hosting activity and installs a fresh click listener on the footer view.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.activity.BaseGnbActivity;
import com.qualetra.app.databinding.FooterBinding;
import com.qualetra.app.interfaces.IClickItemListener;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.network.data.footer.FooterItem;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.widgets.base.BindingViewHolder;
import com.qualetra.app.model.ListItem;

public class FooterViewHolder  extends BindingViewHolder<FooterBinding> {

    /**
     * May be null, in which case footer clicks are dropped.
     */
    private IClickItemListener<FooterItem> itemListener;

    public FooterViewHolder(FooterBinding binding, IClickItemListener<FooterItem> listener) {
        super(binding);
        this.itemListener = listener;
    }

    private void bindListeners() {

        // Titles come from the inherited context only when the host is a BaseGnbActivity;
        // otherwise the footer keeps its current titles.
        if (context instanceof BaseGnbActivity) {
            binding.footerView.setTitles(((BaseGnbActivity) context).getBrandShopId(), ((BaseGnbActivity) context).getBrandShopNo());
        }

        binding.footerView.setListener(new IClickItemListener<FooterItem>() {
            @Override
            public void onClickItem(FooterItem item) {
                // A null listener or a null item stops the click here, so nothing null is
                // forwarded.
                if (itemListener != null && item != null) {
                    itemListener.onClickItem(item);
                }
            }
        });
    }

    public static FooterViewHolder createViewHolder(ViewGroup parent, IClickItemListener<FooterItem> listener) {
        FooterBinding binding = FooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FooterViewHolder(binding, listener);
    }

    @Override
    public void bind(
            final RecyclerView.Adapter<AbstractViewHolder> adapter,
            final AbstractViewHolder holder,
            final ListItem Item,
            int position,
            final ICommonClickListener listener) {

        // Setup runs on every bind and replaces the footer listener set by the previous bind; the
        // row's data plays no part.
        bindListeners();

    }

}
