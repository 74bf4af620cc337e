/*
 * Defines the base RecyclerView holder whose subclasses fill themselves from a ListItem through
 * bind, which receives the adapter, the holder itself, the position and a click listener that may
 * be null.
 */
package com.qualetra.app.widgets.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.interfaces.ICommonClickListener;

import com.qualetra.app.model.ListItem;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    public AbstractViewHolder(View itemView) {
        super(itemView);
    }

    abstract public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, final AbstractViewHolder holder,
                              ListItem data, int position, final ICommonClickListener listener);
}
