/*
 * A RecyclerView adapter shows a list of GalleryItem entries and picks a holder class for each
 * item from the item's type. getItemViewType turns each item's type into its enum ordinal.
 * onCreateViewHolder maps that ordinal back to a CameraViewHolder for photos or a
 * ThumbnailViewHolder for anything else. onBindViewHolder passes the adapter itself into each
 * holder's bind, so holders can reach the ItemListener through getListener.
 */
package com.qualetra.app.imagesearch.gallery;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.imagesearch.gallery.viewholder.CameraViewHolder;
import com.qualetra.app.imagesearch.gallery.viewholder.GalleryItem;
import com.qualetra.app.imagesearch.gallery.viewholder.GalleryItem.ItemType;
import com.qualetra.app.imagesearch.gallery.viewholder.GalleryViewHolder;
import com.qualetra.app.imagesearch.gallery.viewholder.ThumbnailViewHolder;
import com.qualetra.app.utils.DebugLog;

import java.util.List;

public class DetailRecyclerAdapter extends RecyclerView.Adapter<GalleryViewHolder> {

    private ItemListener listener;
    private Context context;
    private List<GalleryItem> items;
    /**
     * Only the first constructor sets this. The boolean constructor leaves it at 0, and only the
     * photo holder receives it.
     */
    private int spanCount;
    /**
     * Refers only to the most recently created holder, because every onCreateViewHolder call
     * overwrites it.
     */
    private GalleryViewHolder holder;

    public DetailRecyclerAdapter(Context context, List<GalleryItem> items, Integer spanCount)
    {
        DebugLog.debug( "++ DetailRecyclerAdapter()" );
        this.context = context;
        this.items = items;
        this.spanCount = spanCount;
    }

    /**
     * Leaves spanCount at its default of 0.
     */
    public DetailRecyclerAdapter(Context context, List<GalleryItem> items, boolean a)
    {
        DebugLog.debug( "++ DetailRecyclerAdapter()" );
        this.context = context;
        this.items = items;
    }

    /**
     * Any ordinal other than GalleryPhoto gets a ThumbnailViewHolder, including unknown ones, so
     * both later branches produce the same holder.
     */
    private GalleryViewHolder createHolder(ViewGroup parent, int viewContent) {
        GalleryViewHolder holder = null;

        if (viewContent == ItemType.GalleryPhoto.ordinal()) {
            holder = CameraViewHolder.createViewHolder(parent, spanCount);
        } else if (viewContent == ItemType.GalleryThumbnail.ordinal()) {
            holder = ThumbnailViewHolder.createViewHolder(parent, 0);
        } else {
            holder = ThumbnailViewHolder.createViewHolder(parent, 0);
        }

        return holder;
    }

    public ItemListener getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position)
    {
        DebugLog.debug( "++ onBindViewHolder() position = " + position );
        // The adapter is handed over so the holder can look up the listener set through
        // setListener.
        holder.bind(this, holder, items.get(position), position);
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        DebugLog.debug( "++ onCreateViewHolder()" );
        this.holder = createHolder(parent, viewType);
        return this.holder;
    }

    public void setListener (ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Thumbnail is the fallback for an empty list, an out-of-range position or a null entry.
        // For example, position 5 in a three-item list yields GalleryThumbnail's ordinal.
        int viewType = ItemType.GalleryThumbnail.ordinal();
        if (items != null && items.size() > 0 ) {
            if (items.size() > position && items.get(position) != null) {
                viewType = items.get(position).getType().ordinal();
            }
        }
        return viewType;
    }

    /**
     * Callback contract stored for the holders; this adapter only keeps it and never invokes it
     * itself.
     */
    public interface ItemListener {
        void onItemSelected(String path);
        void onCancel();
    }
}
