/*
 * Feeds the horizontal strip of current-depth categories: each NvgCrntDpthList entry goes to a
 * CrntDpthViewHolder together with the shared click listener.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.network.data.category.NvgCrntDpthList;
import com.qualetra.app.widgets.base.AbstractViewHolder;

import java.util.List;

public class CrntDpthAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
    private Context context;
    private List<NvgCrntDpthList> crntDpths;
    private ICommonClickListener listener;

    public CrntDpthAdapter(Context context, List<NvgCrntDpthList> dataList, ICommonClickListener listener) {
        this.context = context;
        this.crntDpths = dataList;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AbstractViewHolder viewHolder, int position) {
        // Passes the entry itself as the ListItem; the holder casts it back to NvgCrntDpthList.
        viewHolder.bind(this, viewHolder, crntDpths.get(position), position, listener);
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Hands each new holder the item count at creation time, which the holder uses to find the
        // last position. Holders keep that count even if the list later changes size.
        return CrntDpthViewHolder.createViewHolder(parent, getItemCount(), listener);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (crntDpths == null)
            return 0;
        return crntDpths.size();
    }
}
