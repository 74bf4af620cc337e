/*
 * Title row that shows the list item's object as text when that object is a String.
 */
package com.qualetra.app.widgets.lnb.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.databinding.ListItemLnbBrandTitleBinding;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.widgets.base.BindingViewHolder;

import com.qualetra.app.model.ListItem;

/**
 * LNB텍스트 뷰 홀더
 *
 */
public class LnbTextViewHolder extends BindingViewHolder<ListItemLnbBrandTitleBinding> {


    public LnbTextViewHolder(ListItemLnbBrandTitleBinding binding) {
        super(binding);
    }

    public static LnbTextViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ListItemLnbBrandTitleBinding binding = ListItemLnbBrandTitleBinding.inflate(layoutInflater, parent, false);
        return new LnbTextViewHolder(binding);
    }

    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, AbstractViewHolder holder, ListItem item, int pos, ICommonClickListener listener) {
        // A null item, a null object or a non-String object is skipped, leaving the text from any
        // earlier bind on the view.
        if (item != null && item.getObj() != null && item.getObj() instanceof String) {
            //텍스트 설정
            binding.titleText.setText(item.getObj().toString());
        }
    }

}
