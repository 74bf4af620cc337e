/*
 * A RecyclerView adapter shows GalleryItem entries as folders: every position gets a
 * FolderViewHolder, whatever its view type. Item types still come from getItemViewType, so
 * RecyclerView pools recycled views separately per type even though one holder class serves them
 * all. During bind each holder receives this adapter, and through getListener it can report a
 * selection as a path and name pair. The shorter constructor defaults enabled to true.
 */
package com.qualetra.app.imagesearch.gallery;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.imagesearch.gallery.viewholder.FolderViewHolder;
import com.qualetra.app.imagesearch.gallery.viewholder.GalleryItem;
import com.qualetra.app.imagesearch.gallery.viewholder.GalleryItem.ItemType;
import com.qualetra.app.imagesearch.gallery.viewholder.GalleryViewHolder;
import com.qualetra.app.utils.DebugLog;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder> {

    /**
     * True unless the four-argument constructor passes false.
     */
    private boolean enabled;
    private PairListener listener;
    private Context context;
    private List<GalleryItem> items;
    private int spanCount;
    private GalleryViewHolder holder;

    public GalleryAdapter(Context context, List<GalleryItem> items, Integer spanCount)
    {
        DebugLog.debug( "++ DetailRecyclerAdapter()" );
        this.context = context;
        this.items = items;
        this.spanCount = spanCount;
        this.enabled = true;
    }

    public GalleryAdapter(Context context, List<GalleryItem> items, Integer spanCount, boolean enabled)
    {
        DebugLog.debug( "++ DetailRecyclerAdapter()" );
        this.context = context;
        this.items = items;
        this.spanCount = spanCount;
        this.enabled = enabled;
    }

    /**
     * viewContent is ignored, so every type yields the same folder holder created with 0.
     */
    private GalleryViewHolder createHolder(ViewGroup parent, int viewContent) {
        return FolderViewHolder.createViewHolder(parent, 0);
    }

    public PairListener getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position)
    {
        DebugLog.debug( "++ onBindViewHolder() position = " + position );
        // Passing the adapter lets the holder reach the PairListener set through setListener.
        holder.bind(this, holder, items.get(position), position);
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        DebugLog.debug( "++ onCreateViewHolder()" );
        this.holder = createHolder(parent, viewType);
        return this.holder;
    }

    public void setListener (PairListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        // Unlike getItemViewType, this does not guard against a null items list.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to GalleryThumbnail's ordinal for an empty list, an out-of-range position or
        // a null entry.
        int viewType = ItemType.GalleryThumbnail.ordinal();
        if (items != null && items.size() > 0 ) {
            if (items.size() > position && items.get(position) != null) {
                viewType = items.get(position).getType().ordinal();
            }
        }
        return viewType;
    }

    /**
     * Selection callback carrying both a path and a name; the adapter only stores it for its
     * holders.
     */
    public interface PairListener {
        void onPairSelected(String path, String name);
    }
}
