/*
 * Draws one smart-filter chip: an optional image loaded from a URL, a frame whose thickness and
 * color come from the filter's border fields, an optional background color block and the button
 * name. Tapping the chip sends the filter's removal element ID to the listener given to bind, cast
 * to ICategoryActionListener. The image and the color block are hidden at the start of every bind,
 * so a recycled chip does not keep them from its previous filter.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.databinding.SmartFilterItemBinding;
import com.qualetra.app.interfaces.ICategoryActionListener;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.interfaces.IResultListener;
import com.qualetra.app.network.data.category.SmartFilterList;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.model.ListItem;

public class SmartFilterViewHolder extends AbstractViewHolder{

    SmartFilterItemBinding binding;
    private String flagValue = "";
    private ICommonClickListener clickListener;

    public SmartFilterViewHolder(SmartFilterItemBinding binding, String flag, ICommonClickListener listener) {
        super(binding.getRoot());

        this.binding = binding;

        this.clickListener = listener;
    }

    public static SmartFilterViewHolder createViewHolder(ViewGroup parent, String flag, ICommonClickListener listener) {
        SmartFilterItemBinding binding = SmartFilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SmartFilterViewHolder(binding, flag, listener);
    }

    @Override
    public void bind(
            final RecyclerView.Adapter<AbstractViewHolder> adapter,
            final AbstractViewHolder holder,
            final ListItem Item,
            int position,
            final ICommonClickListener listener) {

        SmartFilterList filter = (SmartFilterList) Item;
        if (filter == null) {
            return;
        }

        Context context = binding.getRoot().getContext();

        // Hide for an unnamed price range filter when the flag is set
        if (flagValue.equalsIgnoreCase("Y")) {
            if (filter.getName().isEmpty() && filter.getSmtFlterCndCD().equalsIgnoreCase("PRC") && filter.getSmtFlterVal().contains("~")) {
                binding.firstLayout.setVisibility(View.GONE);
            } else {
                binding.firstLayout.setVisibility(View.VISIBLE);
            }
        }

        // The image stays hidden until the load reports success; onFailure keeps it hidden.
        binding.secondImageView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(filter.getBtnImgUrl())) {

            CommonUtils.loadImage(context, filter.getBtnImgUrl(), binding.secondImageView, new IResultListener() {
                @Override
                public void onFailure() {
                    binding.secondImageView.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess() {
                    binding.secondImageView.setVisibility(View.VISIBLE);
                }
            });
        }

        // 버튼 border
        int nBorderSize = 0;
        // Only the exact value "Y" applies the border. The color fills secondLayout, and the width
        // string is parsed as whole dp, so a non-numeric width throws NumberFormatException.
        if (filter.getBorderWidthYn().equals("Y")) {
            binding.secondLayout.setBackgroundColor(CommonUtils.SetColor(filter.getBorderColor()));
            nBorderSize = CommonUtils.getPixelFromDip(context, Integer.parseInt(filter.getBorderWidth()));
        } else {
            nBorderSize = 0;
        }

        // The inner view is inset by the border width on all sides, so the color of secondLayout shows as a
        // frame, e.g. width "1" gives a 1 dp margin.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.secondText.getLayoutParams();
        params.setMargins(nBorderSize, nBorderSize, nBorderSize, nBorderSize);
        binding.secondText.setLayoutParams(params);

        // The color block is shown only when a background color is given.
        binding.secondText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(filter.getBgColor())) {
            binding.secondText.setBackgroundColor(CommonUtils.SetColor(filter.getBgColor()));
            binding.secondText.setVisibility(View.VISIBLE);
        }

        binding.firstText.setText(filter.getBtnNm());

        // The handler captures this bind's filter, so a recycled chip reports its current filter's
        // ID.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ICategoryActionListener) listener).onFilterSelected(filter.getRmvElmID());
            }
        });
    }

}
