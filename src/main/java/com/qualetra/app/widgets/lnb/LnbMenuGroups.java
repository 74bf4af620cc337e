/*
 * Keeps the panel's menus in two lists, category and brand, each created on first use. bindData
 * clears, fills and sorts them before handing the group to the pager.
 */
package com.qualetra.app.widgets.lnb;

import androidx.annotation.NonNull;

import com.qualetra.app.network.data.lnb.LnbMenu;

import java.util.ArrayList;
import java.util.Collections;

public class LnbMenuGroups
{
    private ArrayList<LnbMenu> categoryMenus;
    private ArrayList<LnbMenu> brandMenus;

    public void addBrandMenu(LnbMenu menu)
    {
        if (brandMenus == null) brandMenus = new ArrayList<LnbMenu>();
        brandMenus.add(menu);
    }

    public void addCategoryMenu(LnbMenu menu)
    {
        if (categoryMenus == null) categoryMenus = new ArrayList<LnbMenu>();
        categoryMenus.add(menu);
    }

    public void clear()
    {
        // Creates a missing list instead of skipping it, so after clear both lists exist and are
        // empty.
        if (categoryMenus == null) categoryMenus = new ArrayList<LnbMenu>();
        categoryMenus.clear();

        if (brandMenus == null) brandMenus = new ArrayList<LnbMenu>();
        brandMenus.clear();
    }

    /**
     * Neither getter returns null. An unset list yields a fresh empty list that is not stored,
     * while a set list is returned live, so caller changes reach the group.
     */
    @NonNull
    public ArrayList<LnbMenu> getBrandMenus()
    {
        return brandMenus == null ? new ArrayList<LnbMenu>() : brandMenus;
    }

    @NonNull
    public ArrayList<LnbMenu> getCategoryMenus()
    {
        return categoryMenus == null ? new ArrayList<LnbMenu>() : categoryMenus;
    }

    public void sortMenus()
    {
        // Uses LnbMenu's natural ordering; an unset list is left alone.
        if (categoryMenus != null) Collections.sort(categoryMenus);
        if (brandMenus != null) Collections.sort(brandMenus);
    }
}
