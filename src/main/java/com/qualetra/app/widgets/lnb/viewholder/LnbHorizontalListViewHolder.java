/*
 * Binds an LnbMenu's links into a nested horizontal RecyclerView, creating a new LnbLinksAdapter
 * on each bind. The outer click listener is handed to that adapter, so taps inside the strip reach
 * the same LnbActionAdapter that serves the outer list.
 */
package com.qualetra.app.widgets.lnb.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.databinding.ItemLnbListBinding;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.network.data.lnb.LnbMenu;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.widgets.base.BindingViewHolder;
import com.qualetra.app.widgets.lnb.LnbActionAdapter;
import com.qualetra.app.widgets.lnb.LnbLinksAdapter;

import com.qualetra.app.model.ListItem;

/**
 * LNB링크 리스트(수평스크롤CH) 뷰 홀더
 */
public class LnbHorizontalListViewHolder extends BindingViewHolder<ItemLnbListBinding> {

    public LnbHorizontalListViewHolder(ItemLnbListBinding binding) {
        super(binding);
    }

    public static LnbHorizontalListViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemLnbListBinding binding = ItemLnbListBinding.inflate(layoutInflater, parent, false);
        return new LnbHorizontalListViewHolder(binding);
    }

    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, AbstractViewHolder holder, ListItem item, int pos, ICommonClickListener listener) {
        // The item's object must be an LnbMenu or null; any other type makes this cast throw
        // ClassCastException.
        LnbMenu menu = (LnbMenu) item.getObj();
        if (menu != null) {
            // The inner adapter takes an LnbActionAdapter, so with any other listener type the
            // list is not set up in this bind.
            if (listener instanceof LnbActionAdapter) {
                //메뉴 정보 어댑터 연결
                LnbLinksAdapter linksAdapter = new LnbLinksAdapter(menu.getAlLnbLinks(), (LnbActionAdapter) listener);
                //리스트 설정
                binding.linkList.setHasFixedSize(true);
                // Horizontal and not reversed, so links run left to right in list order.
                binding.linkList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                binding.linkList.setAdapter(linksAdapter);
            }
        }
    }

}
