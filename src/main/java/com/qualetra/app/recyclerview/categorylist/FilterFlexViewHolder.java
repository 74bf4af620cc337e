/*
 * Renders the category list's smart-filter row as a FlexboxLayoutManager grid of
 * SmartFilterAdapter chips that can be folded to one line or expanded to several. bind builds a
 * fresh adapter and layout manager for each call, then waits for the first layout pass to count
 * flex lines and apply fold or expand. After that, the spread and fold buttons switch between the
 * two states. fold and expand size the inner RecyclerView, toggle the buttons, record the state
 * through setFoldFlag and report state, height and line count to the listener, which must be an
 * ICategoryActionListener. While expanded, an item touch listener keeps the enclosing parent from
 * taking over drags.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.qualetra.app.R;
import com.qualetra.app.databinding.FilterFlexBinding;
import com.qualetra.app.interfaces.ICategoryActionListener;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.network.data.category.SmartFilterList;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.model.ListItem;

import java.util.List;

public class FilterFlexViewHolder extends AbstractViewHolder {
    FilterFlexBinding binding;
    /**
     * Starts true, so the first bind of a holder lays out folded. It survives rebinds, so a
     * recycled holder keeps its last state.
     */
    private boolean folding = true;
    /**
     * Number of flex lines last read from the layout manager. It stays 0 until the first layout
     * pass or the first fold or expand.
     */
    private int flexLineCount = 0;
    private RecyclerView.OnItemTouchListener touchListener;
    /**
     * Tracks whether touchListener is registered on rvListSelFilter, so it is added and removed
     * only once per state change.
     */
    private boolean touchListenerAttached;
    /**
     * Passed to SmartFilterAdapter as its filter type.
     */
    private String filterKey;

    public FilterFlexViewHolder(FilterFlexBinding binding, String filterKey) {
        super(binding.getRoot());

        this.binding = binding;
        this.filterKey = filterKey;

        touchListener = new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // During a drag, the parent of the filter list is told not to intercept, so the
                // expanded list can scroll by itself.
                if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves every event to the RecyclerView's normal handling; the
                // listener only changes the parent's behaviour.
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        };
        touchListenerAttached = false;
    }

    public static FilterFlexViewHolder createViewHolder(ViewGroup parent, String filterKey) {
        FilterFlexBinding binding = FilterFlexBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FilterFlexViewHolder(binding, filterKey);
    }

    //-------------------------------------------------
    // filter expand
    //-------------------------------------------------
    private void fold(Context context, ICommonClickListener listener) {
        ViewGroup.LayoutParams params = binding.rvListSelFilter.getLayoutParams();
        // The folded height is exactly one item row, which clips the list to its first flex line.
        params.height = (int) context.getResources().getDimension(R.dimen.category_filter_item_height);
        binding.rvListSelFilter.setLayoutParams(params);

        // If the layout manager is missing, the previous line count is kept.
        FlexboxLayoutManager flexboxlayout = (FlexboxLayoutManager) binding.rvListSelFilter.getLayoutManager();
        if (flexboxlayout != null)
            flexLineCount = flexboxlayout.getFlexLines().size();

        // The expand button filterSpreadBtn is shown only when there is content beyond the first line.
        if (flexLineCount > 1) {
            DebugLog.debug("filter", "observer viewholder filterStateFold nFlexLine === " + flexLineCount);
            binding.filterSpreadBtn.setVisibility(View.VISIBLE);
        } else {
            binding.filterSpreadBtn.setVisibility(View.GONE);
        }
        binding.filterFoldbtnArea.setVisibility(View.GONE);

        // Records the folded state and then reports it through the ICategoryActionListener cast on
        // the next line. That cast throws if the listener is of another type.
        setFoldFlag(true);

        ((ICategoryActionListener) listener).onFilterState(true, params.height, flexLineCount);
    }

    private void expand(Context context, ICommonClickListener listener) {
        FlexboxLayoutManager flexboxlayout = (FlexboxLayoutManager) binding.rvListSelFilter.getLayoutManager();
        if (flexboxlayout != null)
            flexLineCount = flexboxlayout.getFlexLines().size();

        ViewGroup.LayoutParams params = binding.rvListSelFilter.getLayoutParams();
        // The cast applies to the dimension alone, so it is truncated before multiplying. For
        // example, 40.5 px becomes 40, and 3 lines give 120 px.
        params.height = (int) context.getResources().getDimension(R.dimen.category_filter_item_height) * flexLineCount;

        int maxHeight = (int) context.getResources().getDimension(R.dimen.category_filter_max_height);
        // The height is clamped to the max dimension, so a long filter list scrolls inside a
        // capped window instead of growing without bound.
        if (params.height > maxHeight) params.height = maxHeight;
        binding.rvListSelFilter.setLayoutParams(params);

        // The fold button appears only when there is more than one line to collapse.
        if (flexLineCount > 1) {
            binding.filterFoldbtnArea.setVisibility(View.VISIBLE);
        } else {
            binding.filterFoldbtnArea.setVisibility(View.GONE);
        }

        binding.filterSpreadBtn.setVisibility(View.GONE);

        // Turning the fold flag off attaches the touch listener, so the expanded list can be
        // dragged.
        setFoldFlag(false);

        DebugLog.debug("filter", "FlexLine = " + flexLineCount);

        ((ICategoryActionListener) listener).onFilterState(false, params.height, flexLineCount);
    }

    @Override
    public void bind(
            final RecyclerView.Adapter<AbstractViewHolder> adapter,
            final AbstractViewHolder holder,
            final ListItem Item,
            int position,
            final ICommonClickListener listener) {

        // The row's object must be a list of SmartFilterList. If it is null, the holder keeps
        // whatever it showed before.
        List<SmartFilterList> smartFilterLists = (List<SmartFilterList>) Item.getObj();
        if (smartFilterLists == null) {
            DebugLog.debug("-- return  if (items == null) {");
            return;
        }

        Context context = binding.getRoot().getContext();

        // The current fold state goes to the adapter, together with filterKey and the listener,
        // which every chip uses for its clicks.
        SmartFilterAdapter adapter1 = new SmartFilterAdapter(context, smartFilterLists, folding, filterKey, listener);
        // Chips flow left to right and wrap onto new lines, starting at the left edge.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        binding.rvListSelFilter.setLayoutManager(flexboxLayoutManager);
        binding.rvListSelFilter.setVerticalScrollBarEnabled(false);
        binding.rvListSelFilter.setAdapter(adapter1);

        binding.filterFoldbtnArea.setVisibility(View.GONE);
        binding.filterSpreadBtn.setVisibility(View.GONE);

        // Before layout, the button that matches the stored state is shown; fold or expand
        // corrects it once the real line count is known.
        if (folding) {
            binding.filterSpreadBtn.setVisibility(View.VISIBLE);
            binding.filterFoldbtnArea.setVisibility(View.GONE);

        } else {
            binding.filterSpreadBtn.setVisibility(View.GONE);
            binding.filterFoldbtnArea.setVisibility(View.VISIBLE);
        }

        // Line count is read after the first layout pass, then the listener removes itself so the
        // fold or expand is applied only once per bind. A row detached from the window reaches a
        // new observer there, not the one that calls it, so the listener also runs only once.
        binding.rvListSelFilter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Guards against a second run on the same listener instance.
            private boolean done;

            @Override
            public void onGlobalLayout() {
                binding.rvListSelFilter.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (done) return;
                done = true;

                // Once the chips are laid out, the flex line count is valid; without a layout
                // manager the stored count stays as it was.
                FlexboxLayoutManager flexboxlayout = (FlexboxLayoutManager) binding.rvListSelFilter.getLayoutManager();
                if (flexboxlayout != null) {
                    setFlexLineCount(FilterFlexViewHolder.this, flexboxlayout.getFlexLines().size());
                }

                DebugLog.debug("filter", "observer viewholder = " + (isFolding(FilterFlexViewHolder.this) ? "Fold" : "Spread"));
                DebugLog.debug("filter", "observer viewholder  nFlexLine === " + getFlexLineCount(FilterFlexViewHolder.this));

                // The stored fold state decides which layout is applied, so a rebound holder
                // returns to the state the user left it in.
                if (isFolding(FilterFlexViewHolder.this)) {
                    foldFilter(FilterFlexViewHolder.this, context, listener);
                } else {
                    binding.filterSpreadBtn.setVisibility(View.GONE);
                    expandFilter(FilterFlexViewHolder.this, context, listener);
                }
            }
        });

        // The click handlers capture this bind's context and listener, and each rebind replaces
        // them.
        binding.filterSpreadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandFilter(FilterFlexViewHolder.this, context, listener);
            }
        });

        binding.filterFoldBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foldFilter(FilterFlexViewHolder.this, context, listener);
            }
        });

        // Reset sends the fixed key "RESET_FILTER" through the same onFilterSelected callback that
        // chips use with their own IDs.
        binding.filterResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ICategoryActionListener) listener).onFilterSelected("RESET_FILTER");
            }
        });
    }

    /**
     * Applies a height and fold state decided outside the holder, without touching the buttons or
     * notifying the listener.
     */
    public void setExpand(boolean bFolding, int nHeight) {

        DebugLog.debug("filter", "filterViewHolder setExpand  bFolding = " + (bFolding ? "Fold" : "Spread") + "nHeight =" + nHeight);

        // A height of 0 leaves both the list size and the fold flag unchanged.
        if (nHeight == 0) {
            return;
        }

        ViewGroup.LayoutParams params = binding.rvListSelFilter.getLayoutParams();
        params.height = nHeight;
        binding.rvListSelFilter.setLayoutParams(params);

        setFoldFlag(bFolding);
    }

    public void setFoldFlag(boolean bFolding) {
        folding = bFolding;

        DebugLog.debug("filter", "filterViewHolder setFoldFlag isFolding = " + (isFolding(FilterFlexViewHolder.this) ? "Fold" : "Spread"));

        // Folding detaches the drag handling and scrolls back to position 0, so the one-line
        // window shows the first chips.
        if (bFolding) {
            if (touchListenerAttached) {
                binding.rvListSelFilter.removeOnItemTouchListener(touchListener);
                binding.rvListSelFilter.scrollToPosition(0);
            }

            // The scrollbar is toggled only for 3 or more lines; with fewer, it keeps the disabled
            // setting from bind.
            if (flexLineCount >= 3) {
                binding.rvListSelFilter.setVerticalScrollBarEnabled(false);
            }

            touchListenerAttached = false;

        } else {
            if (!touchListenerAttached) {
                binding.rvListSelFilter.addOnItemTouchListener(touchListener);
            }

            if (flexLineCount >= 3) {
                binding.rvListSelFilter.setVerticalScrollBarEnabled(true);
            }

            touchListenerAttached = true;
        }

    }

    /**
     * Static accessors used by the anonymous listeners in bind. Every call there passes
     * FilterFlexViewHolder.this.
     */
    static boolean isFolding(FilterFlexViewHolder holder) {
        return holder.folding;
    }
    static int getFlexLineCount(FilterFlexViewHolder holder) {
        return holder.flexLineCount;
    }
    static void setFlexLineCount(FilterFlexViewHolder holder, int val) {holder.flexLineCount = val;}
    static void foldFilter(FilterFlexViewHolder thiz, Context context, ICommonClickListener listener) {
        thiz.fold(context, listener);
    }
    static void expandFilter(FilterFlexViewHolder thiz, Context context, ICommonClickListener listener) {
        thiz.expand(context, listener);
    }
}
