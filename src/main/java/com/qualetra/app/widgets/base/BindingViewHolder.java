/*
 * Keeps a data binding in a ListItem-bound holder, with the binding's root as the item view and
 * that view's context stored for subclasses that load resources.
 */
package com.qualetra.app.widgets.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BindingViewHolder<V extends ViewDataBinding> extends AbstractViewHolder {

    protected V binding;
    protected Context context;

    public BindingViewHolder(@NonNull V binding) {
        super(binding.getRoot());
        this.binding = binding;
        context = binding.getRoot().getContext();
    }
}
