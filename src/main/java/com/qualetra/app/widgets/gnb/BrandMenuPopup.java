/*
 * Popup that lists MoreMenu entries in a vertical RecyclerView. A tap on an entry dismisses the
 * popup first, then forwards the entry to the listener set with setOnItemClickListener. That
 * listener is read at tap time, so it can be set after setupViews has run.
 */
package com.qualetra.app.widgets.gnb;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;
import com.qualetra.app.interfaces.IClickItemListener;
import com.qualetra.app.network.data.intro.MoreMenu;
import com.qualetra.app.widgets.BaseDialog;

import java.util.ArrayList;

public class BrandMenuPopup extends BaseDialog {

    private MoreMenuAdapter menuAdapter;

    private IClickItemListener<MoreMenu> listener;

    public BrandMenuPopup(Context context, int width, int height) {
        super(context, width, height);
    }

    @Override
    protected void setupViews() {
        popupWindow.setAnimationStyle(-1);
        contentView.setOnClickListener(null);

        menuAdapter = new MoreMenuAdapter(new IClickItemListener<MoreMenu>() {
            @Override
            public void onClickItem(MoreMenu menu) {
                BrandMenuPopup.this.dismiss();
                if (listener != null) {
                    listener.onClickItem(menu);
                }
            }
        });

        RecyclerView gnbList = contentView.findViewById(R.id.listGnbBrand);
        gnbList.setLayoutManager(new LinearLayoutManager(context));
        gnbList.setAdapter(menuAdapter);
    }

    /**
     * Has no effect until setupViews has created the adapter.
     */
    public void updateMenus(ArrayList<MoreMenu> items) {
        if (menuAdapter != null) {
            menuAdapter.setItems(items);
        }
    }

    public void setOnItemClickListener(IClickItemListener<MoreMenu> listener) {
        this.listener = listener;
    }
}
