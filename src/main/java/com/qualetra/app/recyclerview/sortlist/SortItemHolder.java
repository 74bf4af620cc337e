/*
 * Binds one row of a sort list. A normal sort option shows its name, in bold when selected, plus a
 * dropdown icon when it has preferred-age entries. The icon calls onClickExpand or onClickCollapse
 * with the row position. When the item is a PreferAgeList, the row becomes a more indented age
 * entry with a check icon when checked. Expansion and check state are read from the item and are
 * not kept here. Title taps go to the inherited listener, which is cast back to
 * ISortClickItemListener.
 */
package com.qualetra.app.recyclerview.sortlist;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.qualetra.app.R;
import com.qualetra.app.databinding.ItemSortBinding;
import com.qualetra.app.interfaces.ISortClickItemListener;
import com.qualetra.app.network.data.category.GodSortCdList;
import com.qualetra.app.network.data.category.PreferAgeList;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.widgets.base.BindingItemHolder;

public class SortItemHolder extends BindingItemHolder<GodSortCdList, ItemSortBinding> implements View.OnClickListener {

    public SortItemHolder(ItemSortBinding viewBinding, ISortClickItemListener<GodSortCdList> listener) {
        super(viewBinding);
        this.itemClickListener = listener;
    }

    public static SortItemHolder createViewHolder(ViewGroup parent, ISortClickItemListener<GodSortCdList> listener) {
        ItemSortBinding viewBinding = ItemSortBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new SortItemHolder(viewBinding, listener);
    }

    /**
     * Left empty on purpose; clicks are wired to individual views in setDataAtRange.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * The cast holds because the constructor only accepts an ISortClickItemListener.
     */
    private void onItemClick(GodSortCdList item, View view) {
        ((ISortClickItemListener<GodSortCdList>)(itemClickListener)).onClickItem(item);
    }

    @Override
    public void setDataAtRange(GodSortCdList item, final int position, int itemCount) {
        // itemCount is only passed on to the base class.
        super.setDataAtRange(item, position, itemCount);

        // item이 null일때 빠꾸
        if (data == null) {
            return;
        }

        Context context = binding.getRoot().getContext();

        if (item instanceof PreferAgeList) {
            PreferAgeList preferAgeItem = ((PreferAgeList) item);
            binding.titleText.setText(preferAgeItem.getPreferAgeNm());
            // Age rows use 33dp left and 0dp right padding, against 20dp on each side for sort
            // rows. This indents them 13dp further on the left.
            binding.titleText.setPadding(
                    CommonUtils.getPixelFromDip(context, 33),
                    CommonUtils.getPixelFromDip(context, 10),
                    CommonUtils.getPixelFromDip(context, 0),
                    CommonUtils.getPixelFromDip(context, 10));

            // When checked, the check icon is shown and any icon click listener from a previous
            // bind is removed. The text uses the in-use color.
            if (preferAgeItem.isChecked()) {
                binding.icon.setVisibility(View.VISIBLE);
                binding.icon.setImageResource(R.drawable.ic_che);
                binding.icon.setOnClickListener(null);
                binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.category_filter_use));
            } else {
                binding.icon.setVisibility(View.INVISIBLE);
                binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.category_filter_nor));
            }
            // A tap on an age row reports the age item itself through onItemClick.
            binding.titleText.setOnClickListener(view -> onItemClick(item, view));
        } else {
            binding.titleText.setPadding(
                    CommonUtils.getPixelFromDip(context, 20),
                    CommonUtils.getPixelFromDip(context, 10),
                    CommonUtils.getPixelFromDip(context, 20),
                    CommonUtils.getPixelFromDip(context, 10));

            // Sort rows always use the normal color, and selection shows only as bold. Passing a
            // null typeface resets the font to the default family.
            binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.category_filter_nor));
            if (item.isSelected()) {
                binding.titleText.setTypeface(null, Typeface.BOLD);
            } else {
                binding.titleText.setTypeface(null, 0);
            }

            binding.titleText.setText(item.getSortCdNm());
            // 연령 목록이 있으면 펼치기/접기 아이콘 표시
            if (item.getPreferAgeList() != null && item.getPreferAgeList().size() > 0) {
                binding.icon.setVisibility(View.VISIBLE);

                DebugLog.debug(">> #### PreferAgeList() position = " + position);
                // An up arrow collapses the row and a down arrow expands it. The final position
                // captured here is the index sent to the listener.
                if (item.isExpanded()) {
                    binding.icon.setImageResource(R.drawable.ic_dropdown_up);
                    binding.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((ISortClickItemListener<GodSortCdList>)(itemClickListener)).onClickCollapse(position, item);
                        }
                    });
                } else {
                    binding.icon.setImageResource(R.drawable.ic_dropdown_down);
                    binding.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((ISortClickItemListener<GodSortCdList>)(itemClickListener)).onClickExpand(position, item);
                        }
                    });
                }
            } else {
                binding.icon.setVisibility(View.INVISIBLE);
                DebugLog.debug(">> #### else position = " + position);
            }

            // Reports the bound data without a null check on the listener.
            binding.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugLog.debug("++ onClick() viewBinding.txtSortLabel position = " + position);
                    itemClickListener.onClickItem((GodSortCdList)(data));
                }
            });
        }
    }
}
