/*
 * One row of the navigation more-menu. Each bind does four things: it hides the divider on the
 * last row, colors the background by the selected state, shows the menu image, and reveals
 * alternative text only if the image fails to load. Tapping the row passes the bound MoreMenu to
 * the listener given at creation.
 */
package com.qualetra.app.widgets.gnb;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualetra.app.R;
import com.qualetra.app.databinding.ItemGnbMoreMenuBinding;
import com.qualetra.app.interfaces.IClickItemListener;
import com.qualetra.app.interfaces.IResultListener;
import com.qualetra.app.network.data.intro.MoreMenu;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.widgets.base.BindingItemHolder;

public class MoreMenuViewHolder
        extends BindingItemHolder<MoreMenu, ItemGnbMoreMenuBinding>
        implements View.OnClickListener {

    public MoreMenuViewHolder(ItemGnbMoreMenuBinding binding, IClickItemListener<MoreMenu> listener) {
        super(binding);
        itemClickListener = listener;
    }

    public static MoreMenuViewHolder createViewHolder(ViewGroup parent, IClickItemListener<MoreMenu> listener) {
        ItemGnbMoreMenuBinding binding = ItemGnbMoreMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MoreMenuViewHolder(binding, listener);
    }

    @Override
    public void setDataAt(MoreMenu item, int totalItemCount) {
        super.setDataAt(item, totalItemCount);
        // data is set by the base setDataAt, and a null item leaves the row as it was.
        if (data == null) {
            return;
        }

        Context context = binding.getRoot().getContext();

        // The position is made 1-based: with 5 items the last row has adapter position 4, so pos
        // is 5, which is at least 5, so the divider is GONE.
        int pos = getAdapterPosition() + 1;
        int bottomVisibility = pos >= totalItemCount ? GONE : VISIBLE;
        binding.viewDivider.setVisibility(bottomVisibility);

        int id = data.isSelected() ?
                R.color.gnb_nav_bg_selected : R.color.gnb_nav_bg_normal;
        binding.layoutMenu.setBackgroundResource(id);

        String text = data.getImgAltrtvCont();
        if (TextUtils.isEmpty(text)) {
            // Alternative text falls back to the menu name when empty.
            text = data.getName();
        }
        binding.txtMenuAlt.setText(text);
        // Both text views start hidden so only the image shows. Nothing in this class makes
        // txtMenuName visible again.
        binding.txtMenuAlt.setVisibility(GONE);

        binding.txtMenuName.setText(text);
        binding.txtMenuName.setVisibility(GONE);

        binding.imgMenu.setVisibility(VISIBLE);
        CommonUtils.loadImage(context, data.getImgFileUrl(), binding.imgMenu, new IResultListener() {
            @Override
            public void onFailure() {
                // On load failure the alternative text appears in place of the missing image.
                binding.txtMenuAlt.setVisibility(VISIBLE);
            }

            @Override
            public void onSuccess() {
            }
        });

        binding.layoutMenu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Sends the item from the most recent bind.
            itemClickListener.onClickItem(data);
        }
    }
}
