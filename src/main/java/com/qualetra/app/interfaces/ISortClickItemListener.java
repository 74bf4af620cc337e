/*
 * Item callback extended with expand and collapse events carrying the index.
 */
package com.qualetra.app.interfaces;

public interface ISortClickItemListener<T> extends IClickItemListener<T> {
    @Override
    void onClickItem(T item);


    void onClickExpand(int index, T item);

    void onClickCollapse(int index, T item);
}
