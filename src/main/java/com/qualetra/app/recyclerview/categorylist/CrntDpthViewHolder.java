/*
 * Draws one category name in the current-depth strip. The selected entry gets a bold style and the
 * selected color, and the others get normal style and color. The first item has a leading spacer
 * and the last has a trailing one. Tapping the name reports "CRNT_DPTH" and the category number
 * through the listener.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;
import com.qualetra.app.databinding.CrntDpthItemBinding;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.network.data.category.NvgCrntDpthList;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.model.ListItem;

public class CrntDpthViewHolder extends AbstractViewHolder {

    private CrntDpthItemBinding binding;
    /**
     * List size captured when the holder was created; bind compares it with position + 1 to find
     * the last item.
     */
    private int itemCount = 0;

    public CrntDpthViewHolder(CrntDpthItemBinding binding, int itemCount, ICommonClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.itemCount = itemCount;
    }


    public static CrntDpthViewHolder createViewHolder(ViewGroup parent, int itemcount, ICommonClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CrntDpthItemBinding binding = CrntDpthItemBinding.inflate(inflater, parent, false);;
        CrntDpthViewHolder holder = new CrntDpthViewHolder(binding, itemcount, listener);
        return holder;
    }

    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, AbstractViewHolder holder, ListItem listItem, int position, final ICommonClickListener listener) {
        final NvgCrntDpthList crntDpth = (NvgCrntDpthList)listItem;
        if (crntDpth == null)
            return;

        Context context = binding.getRoot().getContext();

        // Default is normal weight and the unselected color; only a selection flag of "Y" switches
        // to bold and the selected color.
        int nNormalStyle = Typeface.NORMAL;
        int nColorId = R.color.category_navi_nor;

        // Position 0 shows only the start space, even when it is also the last item. With
        // itemCount 5, position 4 shows only the end space, and positions 1 to 3 show neither.
        // Each branch sets both spacers because the holder is reused.
        if (position == 0) {
            binding.startSpace.setVisibility(View.VISIBLE);
            binding.endSpace.setVisibility(View.GONE);
        } else {
            if ((position + 1) == itemCount) {
                binding.startSpace.setVisibility(View.GONE);
                binding.endSpace.setVisibility(View.VISIBLE);
            } else {
                binding.startSpace.setVisibility(View.GONE);
                binding.endSpace.setVisibility(View.GONE);
            }
        }

        // Reuses the fontReference view's typeface and only changes its style, so bold keeps the
        // same font family.
        Typeface tf = binding.fontReference.getTypeface();

        if (crntDpth.getSlctCtgryYn().equals("Y")) {
            nNormalStyle= Typeface.BOLD;
            nColorId = R.color.category_navi_sel;
        }

        binding.categoryName.setTypeface(tf,nNormalStyle);
        binding.categoryName.setTextColor(ContextCompat.getColor(context, nColorId));
        binding.categoryName.setText(crntDpth.getDspCtgryNm());

        binding.categoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.debug("++ onClick()");
                // Sends the category number with two zero values and two true flags, the same
                // shape NavInfoViewHolder uses for "UP_DPTH".
                listener.onClick("CRNT_DPTH", crntDpth.getDspCtgryNo(), 0, 0, true, true);
            }
        });
    }
}
