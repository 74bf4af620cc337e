/*
 * Shows a popup with a header for the current category and a two-column grid of category entries.
 * Tapping the header or an entry closes the popup and passes the entry to the registered listener,
 * with its top-category flag marking where the tap came from. setupViews creates the header view
 * and the adapter. Until it has run, setItems has no effect, and setCategory only stores the
 * header data.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;
import com.qualetra.app.interfaces.IClickItemListener;
import com.qualetra.app.network.data.category.NvgUpdpthList;
import com.qualetra.app.widgets.BaseDialog;

import java.util.ArrayList;

public class CategoryDepthPopup extends BaseDialog {
    /**
     * Created on the first non-null setCategory call and reused after that. Only the display name
     * and landing URL are copied into it, so no other field of the passed item reaches the
     * listener.
     */
    private NvgUpdpthList topCategory = null;
    private UpdpthAdapter adapter;
    private TextView topCategoryView;
    private IClickItemListener<NvgUpdpthList> itemClickListener;

    public CategoryDepthPopup(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void setupViews() {
        popupWindow.setAnimationStyle(-1);
        // Setting even a null listener makes the content view clickable, so a tap on an empty part
        // of the content is taken by the content view itself.
        contentView.setOnClickListener(null);

        topCategoryView = contentView.findViewById(R.id.tvTopDspctgryNm);
        topCategoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before the checks, so it closes even when no listener or no
                // category is set.
                dismiss();
                if (itemClickListener != null && topCategory != null) {
                    // The flag is set again on every click because this one instance is reused. A
                    // true flag tells the listener the header was tapped, and a false flag (set on
                    // grid items) tells it a grid entry was tapped.
                    topCategory.setTopCategory(true);
                    itemClickListener.onClickItem(topCategory);
                }
            }
        });

        adapter = new UpdpthAdapter(new IClickItemListener<NvgUpdpthList>() {
            @Override
            public void onClickItem(NvgUpdpthList item) {
                dismiss();
                if (itemClickListener != null) {
                    // The flag is written onto the adapter's own item object, and only when a
                    // listener exists.
                    item.setTopCategory(false);
                    itemClickListener.onClickItem(item);
                }
            }
        });

        RecyclerView recyclerView = contentView.findViewById(R.id.listNavUpDepth);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Ignored until setupViews has created the adapter.
     */
    public void setItems(ArrayList<NvgUpdpthList> list) {
        if (adapter != null) {
            adapter.setItems(list);
        }
    }

    public void setItemClickListener(IClickItemListener<NvgUpdpthList> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null item is ignored, so the header keeps its previous name and URL.
     */
    public void setCategory(NvgUpdpthList item) {
        if (item != null) {
            if (topCategory == null) {
                topCategory = new NvgUpdpthList();
            }

            topCategory.setDspCtgryNm(item.getDspCtgryNm());
            topCategory.setCtgryLndUrl(item.getCtgryLndUrl());

            // Before setupViews runs the view is null; the text is still stored and shown on the
            // header's next click path.
            if (topCategoryView != null) {
                topCategoryView.setText(topCategory.getDspCtgryNm());
            }
        }
    }
}
