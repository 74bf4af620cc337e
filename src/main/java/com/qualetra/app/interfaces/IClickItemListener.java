/*
 * Generic callback receiving one item; ApiManager passes null on failure.
 */
package com.qualetra.app.interfaces;

public interface IClickItemListener<T> {
    void onClickItem(T item);
}
