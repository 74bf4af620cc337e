/*
 * Shows a popup list of options that slides up from the bottom, with a title, a dimmed background
 * and a close control. setData marks the item whose type code equals the current value as selected
 * and gives the list to the adapter. A tap on a row travels from the view holder through the
 * adapter's listener to IOptionSelectorListener.onSelect. A tap on the dimming, close or top area
 * calls onCancel. The layout never hides itself on select or cancel, so the listener has to call
 * hide. After a select, a cancel or a hide the list scrolls back to its first row, so the next
 * opening starts at the top.
 */
package com.qualetra.app.widgets.selector;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;
import com.qualetra.app.databinding.LayoutOptionSelectorBinding;
import com.qualetra.app.interfaces.IClickItemListener;
import com.qualetra.app.interfaces.IOptionSelectorListener;
import com.qualetra.app.network.data.selector.OptionSelectorData;
import com.qualetra.app.network.data.selector.OptionSelectorItem;
import com.qualetra.app.widgets.base.BaseViewLayout;

import java.util.ArrayList;

public class OptionSelectorLayout extends BaseViewLayout implements View.OnClickListener {

    private LayoutOptionSelectorBinding binding;
    private IOptionSelectorListener listener;
    private OptionSelectorAdapter adapter;

    public OptionSelectorLayout(Context context) {
        super(context);
    }

    public OptionSelectorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionSelectorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Cancelling and selecting both reset the scroll position, so a popup reopened later does not
     * keep an old offset.
     */
    private void notifyCancel() {
        if (listener != null) {
            listener.onCancel();
        }
        binding.rvOptions.scrollToPosition(0);
    }

    @Override
    protected void init() {
        // The binding is inflated without attaching and then added by hand, so the MATCH_PARENT
        // width and WRAP_CONTENT height set here take effect.
        binding = LayoutOptionSelectorBinding.inflate(LayoutInflater.from(context), this, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(binding.getRoot(), params);

        binding.viewDimming.setOnClickListener(this);
        binding.layoutPopupTop.btnClose.setOnClickListener(this);
        binding.layoutPopupTop.viewTopArea.setOnClickListener(this);

        // Row taps arrive here. A missing listener is tolerated, and the list still scrolls back
        // to the top.
        adapter = new OptionSelectorAdapter(new IClickItemListener<OptionSelectorItem>() {
            @Override public void onClickItem(OptionSelectorItem item) {
                if (listener != null) {
                    listener.onSelect(item);
                }
                binding.rvOptions.scrollToPosition(0);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvOptions.setLayoutManager(linearLayoutManager);
        binding.rvOptions.setAdapter(adapter);
    }

    /**
     * With animation, GONE is set only in onAnimationEnd, so the slide-down plays while the view
     * is still visible. Without animation the view hides at once. Either way the list returns to
     * its first row.
     */
    public void hide(boolean withAnim) {
        if (withAnim) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slides_out_to_down);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) { }
                @Override public void onAnimationEnd(Animation animation) {
                    setVisibility(GONE);
                    binding.rvOptions.scrollToPosition(0);
                }

                @Override public void onAnimationRepeat(Animation animation) { }
            });
            binding.layoutContent.startAnimation(animation);
        } else {
            setVisibility(View.GONE);
            binding.rvOptions.scrollToPosition(0);
        }
    }

    /**
     * Visibility is set before the animation starts so the slide-in can be seen. Only the content
     * part animates, not the dimming view.
     */
    public void show2() {
        setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slides_in_from_down);
        binding.layoutContent.startAnimation(animation);
    }

    @Override public void onClick(View v) {
        // Any of these ids counts as a cancel, and clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.btnPopupClose:
            case R.id.viewLayoutDimming:
            case R.id.viewPopupClose:
            case R.id.viewPopupTopArea:
                notifyCancel();
                break;
        }
    }

    /**
     * A null data object changes nothing. An empty title keeps the previous one, and a null item
     * list leaves the adapter's items unchanged.
     */
    public void setData(OptionSelectorData data) {
        if (data == null) {
            return;
        }

        String title = data.getTitle();
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }

        ArrayList<OptionSelectorItem> itemList = data.getItemList();
        if (itemList == null) {
            return;
        }

        // Every item whose type code equals current is marked selected and all others are cleared.
        // For example, with current "B" and codes A, B, C, only B is selected. If two items share
        // "B", both are selected.
        String current = data.getCurrent();
        for (OptionSelectorItem item : itemList) {
            item.setSelected(current.equals(item.getTypeCode()));
        }

        if (adapter != null) {
            adapter.setItems(itemList);
        }
    }

    public void setListener(IOptionSelectorListener listener) {
        this.listener = listener;
    }
}
