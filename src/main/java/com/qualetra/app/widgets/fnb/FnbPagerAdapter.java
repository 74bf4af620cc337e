/*
 * Splits a list of links into pager pages, each shown by a FnbLinkFragment. In multi-page mode,
 * page i gets a fixed-size slice of the list. In single-page mode there is always one page holding
 * the whole list.
 */
package com.qualetra.app.widgets.fnb;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.qualetra.app.interfaces.ILinkClickListener;
import com.qualetra.app.network.data.fnb.FnbLinkItem;

import java.util.ArrayList;

public class FnbPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The adapter's own list; setLinks refills it in place.
     */
    private ArrayList<FnbLinkItem> links;
    /**
     * Handed to each fragment as it is built, so it should be set before pages are created.
     */
    private ILinkClickListener listener;
    private boolean singlePage;

    public FnbPagerAdapter(@NonNull FragmentManager fm, boolean singleLine) {
        super(fm);
        singlePage = singleLine;
    }

    private int pageSize() {
        return singlePage ? 4 : 6;
    }

    /**
     * The items are added to the adapter's own list. A null or empty input leaves it empty, and
     * notifyDataSetChanged makes the pager rebuild its pages.
     */
    public void setLinks(ArrayList<FnbLinkItem> items) {
        if (links == null) {
            links = new ArrayList<>();
        }
        links.clear();
        if (items != null && items.size() > 0) {
            links.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setLinkClickListener(ILinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Single-page mode always reports 1 page, even with no links. Multi-page mode reports 0
        // until links exist.
        int size = singlePage ? 1 : 0;
        if (!singlePage && links != null && links.size() > 0) {
            int pageSize = pageSize();
            // Ceiling division: 13 links at 6 per page give (12/6)+1 = 3 pages, and 12 links give
            // (11/6)+1 = 2.
            size = ((links.size() - 1) / pageSize) + 1;
        }
        return size;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (singlePage) {
            // Passes the full list, which is still null if setLinks was never called.
            return FnbLinkFragment.getInstance(singlePage, links, listener);
        }

        ArrayList<FnbLinkItem> pageItems = new ArrayList<>();
        if (links != null && position < getCount()) {
            int pageSize = pageSize();
            for (int i = 0; i < pageSize; i++) {
                // Page 2 with 6 per page reads indexes 12 to 17. With 13 links the loop stops
                // after index 12, so the last page may be short.
                int index = position * pageSize + i;
                if (index >= links.size()) {
                    break;
                }
                pageItems.add(links.get(index));
            }
        }

        return FnbLinkFragment.getInstance(singlePage, pageItems, listener);
    }
}
