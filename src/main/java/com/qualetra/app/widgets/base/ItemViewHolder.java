/*
 * Gives holders a typed data slot and listener slots; every setData variant only stores the item,
 * ignoring position, section and flag, and the ListItem bind override does nothing, so subclasses
 * must override whichever path they use.
 */
package com.qualetra.app.widgets.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.interfaces.IClickItemListener;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.interfaces.ILinkClickListener;
import com.qualetra.app.widgets.lnb.LnbActionAdapter;
import com.qualetra.app.widgets.search.ItemActionListener;
import com.qualetra.app.widgets.search.SearchItemListener;

import com.qualetra.app.model.ListItem;

public class ItemViewHolder<T> extends AbstractViewHolder {

    protected T data;

    /**
     * All listener slots start null; nothing in this class assigns them.
     */
    protected ILinkClickListener linkClickListener = null;
    protected IClickItemListener<T> itemClickListener = null;
    protected ICommonClickListener commonClickListener = null;
    protected LnbActionAdapter lnbListener = null;
    protected SearchItemListener<T> searchResultListener = null;
    protected ItemActionListener<T> searchFilterListener = null;

    public ItemViewHolder(View itemView) {
        super(itemView);

    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDataAt (T data, int position) {
        this.data = data;
    }

    public void setDataAtRange (T data, int section, int position) { this.data = data;}

    public void setDataWithFlag (boolean flag, T data, int position) { this.data = data;}

    /**
     * Empty, so calling bind on this class changes no view.
     */
    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, final AbstractViewHolder holder,
                     ListItem data, int position, final ICommonClickListener listener) {

    }
}
