/*
 * Draws a row of page dots for a pager. setTotalPage rebuilds the row with one inflated child per
 * page, each holding an "on" and an "off" image, and records them in two lists that share the same
 * index. setCurrentPage then shows the "on" image for the selected page and the "off" image for
 * all others. setTotalPage must run before setCurrentPage has any effect, and the binding set in
 * init must exist before setTotalPage is called.
 */
package com.qualetra.app.widgets.fnb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.qualetra.app.databinding.ItemFnbIndicatorBinding;
import com.qualetra.app.databinding.LayoutFnbIndicatorBinding;
import com.qualetra.app.widgets.base.BaseViewLayout;

import java.util.ArrayList;

public class FnbIndicatorLayout extends BaseViewLayout {

    private LayoutFnbIndicatorBinding binding;

    /**
     * The "on" images, one per dot, by dot index. Index i here and index i in inactiveIndicators
     * belong to the same dot.
     */
    private ArrayList<ImageView> activeIndicators;
    /**
     * The "off" images, filled in step with activeIndicators.
     */
    private ArrayList<ImageView> inactiveIndicators;

    public FnbIndicatorLayout(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        binding = LayoutFnbIndicatorBinding.inflate(LayoutInflater.from(context), this, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(binding.getRoot(), params);
    }

    /**
     * currentPage is 1-based: page 1 lights index 0. A value of 0 or one above the dot count
     * leaves every dot in its "off" state.
     */
    public void setCurrentPage(int currentPage) {
        // This does nothing until setTotalPage has built both lists. It also does nothing if the
        // two lists ever differ in length, so index i is always valid in both.
        if (activeIndicators == null || inactiveIndicators == null || activeIndicators.size() != inactiveIndicators.size()) {
            return;
        }

        for (int i = 0; i < activeIndicators.size(); i++) {
            if (i + 1 == currentPage) {
                activeIndicators.get(i).setVisibility(VISIBLE);
                inactiveIndicators.get(i).setVisibility(GONE);
            } else {
                activeIndicators.get(i).setVisibility(GONE);
                inactiveIndicators.get(i).setVisibility(VISIBLE);
            }
        }
    }

    public void setTotalPage(int totalPage) {
        if (activeIndicators == null) {
            activeIndicators = new ArrayList<>();
        }
        // The lists are reused and emptied rather than replaced, so old dots never linger in them.
        activeIndicators.clear();

        if (inactiveIndicators == null) {
            inactiveIndicators = new ArrayList<>();
        }
        inactiveIndicators.clear();

        // The previous dot views are removed so that repeated calls do not stack up rows.
        binding.layoutIndicator.removeAllViews();
        // With exactly one page the widget is INVISIBLE, so it still takes up layout space. Zero
        // or a negative count takes the else branch and shows an empty, visible row.
        if (totalPage == 1) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
            for (int i = 0; i < totalPage; i++) {
                // The child is inflated with this as parent only to get layout params, and is then
                // attached to layoutIndicator.
                ItemFnbIndicatorBinding child = ItemFnbIndicatorBinding.inflate(LayoutInflater.from(context), this, false);
                binding.layoutIndicator.addView(child.getRoot());
                activeIndicators.add(child.imgIndicatorOn);
                inactiveIndicators.add(child.imgIndicatorOff);
            }
        }
    }

    public FnbIndicatorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FnbIndicatorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
