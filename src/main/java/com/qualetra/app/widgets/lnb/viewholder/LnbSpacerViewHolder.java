/*
 * Spacer row whose height comes from the list item: an integer in dp, converted to pixels and
 * written into the spacer view's layout params.
 */
package com.qualetra.app.widgets.lnb.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.databinding.ItemLnbSpacerBinding;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.widgets.base.BindingViewHolder;

import com.qualetra.app.model.ListItem;

/**
 * LNB영역간 간격조정 위한 스페이서 뷰 홀더
 *
 */
public class LnbSpacerViewHolder extends BindingViewHolder<ItemLnbSpacerBinding> {


    public LnbSpacerViewHolder(ItemLnbSpacerBinding binding) {
        super(binding);
    }

    public static LnbSpacerViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemLnbSpacerBinding binding = ItemLnbSpacerBinding.inflate(layoutInflater, parent, false);
        return new LnbSpacerViewHolder(binding);
    }

    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, AbstractViewHolder holder, ListItem item, int pos, ICommonClickListener listener) {

        try {
            // A null object keeps the spacer at its current height.
            if (item.getObj() != null) {

                // The object must be an Integer. For example, 16 is passed to pixelFromDip as 16
                // dp along with the root view's context.
                int height = (int) item.getObj();
                //높이 설정
                ViewGroup.LayoutParams params = binding.spacer.getLayoutParams();
                params.height = CommonUtils.pixelFromDip(height, binding.getRoot().getContext());
                // Setting the params back is what applies the changed height to the view.
                binding.spacer.setLayoutParams(params);
            }
        } catch (Exception e) {
            // Any exception, such as a non-Integer object failing the cast, is printed and the
            // height is left unchanged.
            e.printStackTrace();
        }
    }

}
