/*
 * One recycler row: type is one of the LIST_ITEM_TYPE constants and selects the row's view type,
 * name is an optional label, and obj carries the row's data.
 */
package com.qualetra.app.model;

/**
 * One row of a recycler list: type picks the row layout, obj holds its data.
 */
public class ListItem {
    /**
     * Values run from 101 to 112 without gaps; a new item's type is 0, which matches none of them
     * until setType is called.
     */
    public static final int LIST_ITEM_TYPE_BANNER_ITEM = 101;
    public static final int LIST_ITEM_TYPE_CATEGORY_NAVI = 102;
    public static final int LIST_ITEM_TYPE_RECOMMEND_LABEL = 103;
    public static final int LIST_ITEM_TYPE_RECOMMEND_LIST = 104;
    public static final int LIST_ITEM_TYPE_CATEGORY_LABEL = 105;
    public static final int LIST_ITEM_TYPE_CATEGORY_SELECT_FILTER = 106;
    public static final int LIST_ITEM_TYPE_CATEGORY_LIST = 107;
    public static final int LIST_ITEM_TYPE_EMPTY = 108;
    public static final int LIST_ITEM_TYPE_FOOTER = 109;
    public static final int LIST_ITEM_TYPE_GIFT_PRICE = 110;
    public static final int LIST_ITEM_TYPE_DIVIDER = 111;
    public static final int LIST_ITEM_TYPE_GALLERY = 112;

    private int type;
    private String name = "";
    /**
     * Untyped, so the adapter casts it according to type.
     */
    private Object obj;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
