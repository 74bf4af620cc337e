package com.qualetra.app.recyclerview.categorylist;

import com.qualetra.app.model.ListItem;

/**
 * 카테고리 상품 아이템
 */
public class CategoryItem extends ListItem {
}
