/*
 * Binds one row of a navigation category list, turning a category object from the list item into
 * either a divider line or an indented, colour-coded label with an expand arrow. The row's depth
 * and category number pick which of three text views shows, the depth sets the left padding, and
 * the selected flag recolours the text. A click forwards the category's link, number, positions
 * and leaf/open flags to the shared click listener, which decides what to open or expand.
 */
package com.qualetra.app.widgets.lnb.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;
import com.qualetra.app.databinding.LnbCategoryBinding;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.network.data.lnb.LnbCtgries;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.widgets.base.BindingViewHolder;
import com.qualetra.app.widgets.lnb.LnbListItem;

import com.qualetra.app.model.ListItem;

public class LnbCategoryViewHolder extends BindingViewHolder<LnbCategoryBinding> {

    public LnbCategoryViewHolder(LnbCategoryBinding binding) {
        super(binding);
    }

    public static LnbCategoryViewHolder createViewHolder(ViewGroup parent) {
        LnbCategoryBinding binding = LnbCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LnbCategoryViewHolder(binding);
    }

    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, AbstractViewHolder holder, final ListItem item, final int position, final ICommonClickListener clickListener) {
        // Items whose object is not a category return at once and leave the recycled views as they
        // were.
        if(!(item.getObj() instanceof LnbCtgries))
            return;
        else {
            final LnbCtgries category = (LnbCtgries) item.getObj();

            // A divider row shows only the divider view and returns before the text, padding and
            // click listener are set.
            if ("DIVIDER".equals(category.getCategoryCode())) {
                binding.dividerView.setVisibility(View.VISIBLE);
                binding.topCategoryText.setVisibility(View.GONE);
                binding.mainCategoryText.setVisibility(View.GONE);
                binding.subCategoryText.setVisibility(View.GONE);
                binding.expandIcon.setVisibility(View.GONE);
                return;
            }
            // Rows are recycled, so a view last used for a divider must hide the divider again.
            binding.dividerView.setVisibility(View.GONE);

            // Leaf categories have no arrow; others show an up arrow while their children are open
            // and a down arrow while closed.
            if(category.isLeafCategory())
                binding.expandIcon.setVisibility(View.GONE);
            else {
                binding.expandIcon.setVisibility(View.VISIBLE);
                if(category.isChildOpen())
                    binding.expandIcon.setImageResource(R.drawable.lnb_category_ic_up);
                else
                    binding.expandIcon.setImageResource(R.drawable.lnb_category_ic_down);
            }

            // The name goes into all three text views because the depth check below decides which
            // one is visible.
            String name = category.getDspCtgryNm();
            binding.topCategoryText.setText(name);
            binding.mainCategoryText.setText(name);
            binding.subCategoryText.setText(name);

            // textColor is used by the top text, textColor3 by the main text and textColor2 by the
            // sub text; a selected category switches all three to the selected colour.
            int textColor = R.color.label;
            int textColor2 = R.color.item_selector_normal_lnb;
            int textColor3 = R.color.label;
            if(category.isSelected()) {
                textColor = R.color.item_selector_sel;
                textColor2 = R.color.item_selector_sel;
                textColor3 = R.color.item_selector_sel;
            }

            final String ctgryNo = category.getDspCtgryNo();
            final int cateogryLevel = category.getCtgryDpthCd();
            // Depth is tested first, so a depth-1 category uses the top text even if its number
            // starts with one of the prefixes; other numbers starting with ctgryMain_ or ALL_ use
            // the main text, and the rest use the sub text.
            if(cateogryLevel == 1) {
                binding.topCategoryText.setTextColor(ContextCompat.getColor(context, textColor));
                binding.topCategoryText.setVisibility(View.VISIBLE);
                binding.mainCategoryText.setVisibility(View.GONE);
                binding.subCategoryText.setVisibility(View.GONE);
            } else if(ctgryNo.startsWith("ctgryMain_") || ctgryNo.startsWith("ALL_")) {
                binding.topCategoryText.setVisibility(View.GONE);
                binding.mainCategoryText.setTextColor(ContextCompat.getColor(context, textColor3));
                binding.mainCategoryText.setVisibility(View.VISIBLE);
                binding.subCategoryText.setVisibility(View.GONE);
            } else {
                binding.topCategoryText.setVisibility(View.GONE);
                binding.mainCategoryText.setVisibility(View.GONE);
                binding.subCategoryText.setTextColor(ContextCompat.getColor(context, textColor2));
                binding.subCategoryText.setVisibility(View.VISIBLE);
            }

            // The indent grows with depth: depth 1 adds nothing, depth 2 adds 10dp, and depth 3
            // adds 2 × 15dp = 30dp to the start margin.
            int left = (int)context.getResources().getDimension(R.dimen.lnb_margin_start);
            int right = 0;
            if(cateogryLevel == 2)
                left += (cateogryLevel - 1) * CommonUtils.pixelFromDip(10, context);
            else
                left += (cateogryLevel - 1) * CommonUtils.pixelFromDip(15, context);
            binding.categoryLayout.setPadding(left, 0, right, 0);

            // The listener reads the category's fields when tapped; the adapter position comes
            // from the holder and the list position from the item, so the item must be an
            // LnbListItem or the cast fails.
            binding.categoryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener the tap does nothing.
                    if(clickListener != null)
                        clickListener.onClick(category.getOutptLinkUrl(), category.getDspCtgryNo(), getAdapterPosition(), ((LnbListItem)item).getPosition(), category.isLeafCategory(), category.isChildOpen());
                }
            });
        }
    }
}
