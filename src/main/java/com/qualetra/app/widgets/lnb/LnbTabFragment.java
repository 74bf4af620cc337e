/*
 * Base for the side menu tabs, holding the menus, the row list built from them, the adapter that
 * shows those rows and the action listener. Subclasses fill items in buildItems. setMenus swaps
 * the menus, rebuilds the rows and refreshes the adapter once it exists.
 */
package com.qualetra.app.widgets.lnb;

import com.qualetra.app.base.BaseDialogFragment;
import com.qualetra.app.databinding.LnbFragmentBinding;
import com.qualetra.app.network.data.lnb.LnbMenu;

import java.util.ArrayList;

public abstract class LnbTabFragment extends BaseDialogFragment {

    protected LnbFragmentBinding binding;
    protected LnbActionAdapter listener = null;
    protected LnbAdapter adapter = null;
    protected ArrayList<LnbMenu> menus = null;
    protected ArrayList<LnbListItem> items = null;
    protected boolean brandMode = false;

    LnbTabFragment() {

    }

    LnbTabFragment(ArrayList<LnbMenu> menus, LnbActionAdapter listener) {
        this.menus = menus;
        this.listener = listener;
    }

    public void setBrandMode(boolean mode) {
        brandMode = mode;
    }

    public void setMenus(ArrayList<LnbMenu> menus) {
        this.menus = menus;
        buildItems();
        // Before onCreateView the adapter is still null, so the rows are rebuilt but nothing is
        // redrawn.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void addEmptyRow(int h){
        // Without a list the spacer is skipped.
        if(items == null){
            return;
        }

        int type = LnbListItem.LIST_ITEM_TYPE_LNB_EMPTY_ROW;
        LnbListItem item = new LnbListItem();
        // The height is boxed into obj, so code reading an empty row gets an Integer back.
        item.setObj(h);
        item.setPosition(0);
        item.setType(type);
        items.add(item);
    }

    protected void addBottomSpacer(){
        addEmptyRow(50);
    }

    protected abstract void buildItems();

    public abstract void updateBrandYn(String brandId, boolean isMyBrand);
}
