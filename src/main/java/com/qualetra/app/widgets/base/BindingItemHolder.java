/*
 * Wraps a view binding in a typed item holder, using the binding's root as the item view and
 * keeping the binding for subclasses.
 */
package com.qualetra.app.widgets.base;

import androidx.viewbinding.ViewBinding;

public class BindingItemHolder<T, V extends ViewBinding> extends ItemViewHolder<T> {

    protected V binding;

    public BindingItemHolder(V binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
