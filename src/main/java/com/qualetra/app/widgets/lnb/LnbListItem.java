/*
 * Holds one row of the side menu list: an int type that chooses how the row is drawn, a position
 * within its group and an untyped payload whose class depends on the type. Type 0 is both the
 * default and the empty-row type, so an item whose type is never set counts as an empty row.
 */
package com.qualetra.app.widgets.lnb;

import com.qualetra.app.model.ListItem;

public class LnbListItem extends ListItem {
    public static int LIST_ITEM_TYPE_LNB_BRAND_LOGO = 1;
    public static int LIST_ITEM_TYPE_LNB_CTGRY = 2;
    public static int LIST_ITEM_TYPE_LNB_STRTGY_CTGRY = 3;
    public static int LIST_ITEM_TYPE_LNB_ETC_LINK = 4;

    public static int LIST_ITEM_TYPE_LNB_NEW_MENU = 5;

    public static int LIST_ITEM_TYPE_LNB_RECOMMEND_BRAND = 11;
    public static int LIST_ITEM_TYPE_LNB_BRAND_SHOP = 12;
    public static int LIST_ITEM_TYPE_LNB_BRAND_LABEL = 13;
    public static int LIST_ITEM_TYPE_LNB_BRAND_LIST = 14;
    public static int LIST_ITEM_TYPE_LNB_BRAND_OVERSEA = 15;
    public static int LIST_ITEM_TYPE_LNB_ALL_BRAND = 16;

    public static int LIST_ITEM_TYPE_LNB_EMPTY_ROW = 0;

    private int type = 0;
    private String name = "";
    /**
     * In the shown builders the payload is an LnbMenu for recommended-brand and paired brand rows,
     * an LnbLinks for shop and all-brand rows, a String for labels and an Integer height for empty
     * rows.
     */
    private Object obj;

    /**
     * Index within the row's own group, such as the pair number for brand-list rows; single rows
     * use 0.
     */
    private int position = 0;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Object getObj() {
        return this.obj;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setObj(Object obj) {
        this.obj = obj;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }
}
