/*
 * A RecyclerView adapter shows GalleryItem entries with preview-style holders. Photos get a
 * PreviewCameraViewHolder sized by spanCount, thumbnails get a PreviewThumbnailViewHolder, and any
 * other type gets a plain ThumbnailViewHolder. Each holder receives the adapter during bind.
 * Through the getters, a holder can reach the ImageListener, a column count and a list of paths.
 * The adapter itself only stores and returns those values.
 */
package com.qualetra.app.imagesearch.gallery;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.imagesearch.gallery.viewholder.GalleryItem;
import com.qualetra.app.imagesearch.gallery.viewholder.GalleryItem.ItemType;
import com.qualetra.app.imagesearch.gallery.viewholder.GalleryViewHolder;
import com.qualetra.app.imagesearch.gallery.viewholder.PreviewCameraViewHolder;
import com.qualetra.app.imagesearch.gallery.viewholder.PreviewThumbnailViewHolder;
import com.qualetra.app.imagesearch.gallery.viewholder.ThumbnailViewHolder;
import com.qualetra.app.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class MixedGalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder> {

    private ImageListener listener;
    private Context context;
    private List<GalleryItem> items;
    /**
     * Stays 0 when the boolean constructor is used, and only PreviewCameraViewHolder receives it.
     */
    private int spanCount;
    private GalleryViewHolder holder;
    /**
     * Starts at 1 and changes only through setColumns; this class never uses it for layout.
     */
    private int columns = 1;
    /**
     * Null until setPaths is called. getPaths returns the same list object that was stored.
     */
    private ArrayList<String> paths;

    public MixedGalleryAdapter(Context context, List<GalleryItem> items, Integer spanCount)
    {
        DebugLog.debug( "++ DetailRecyclerAdapter()" );
        this.context = context;
        this.items = items;
        this.spanCount = spanCount;
    }

    public MixedGalleryAdapter(Context context, List<GalleryItem> items, boolean a)
    {
        DebugLog.debug( "++ DetailRecyclerAdapter()" );
        this.context = context;
        this.items = items;
    }

    /**
     * Unlike the photo and thumbnail cases, every other ordinal falls back to the non-preview
     * ThumbnailViewHolder.
     */
    private GalleryViewHolder createHolder(ViewGroup parent, int viewContent) {
        GalleryViewHolder holder = null;

        if (viewContent == ItemType.GalleryPhoto.ordinal()) {
            holder = PreviewCameraViewHolder.createViewHolder(parent, spanCount);
        } else if (viewContent == ItemType.GalleryThumbnail.ordinal()) {
            holder = PreviewThumbnailViewHolder.createViewHolder(parent, 0);
        } else {
            holder = ThumbnailViewHolder.createViewHolder(parent, 0);
        }

        return holder;
    }

    public int getColumns() {
        return columns;
    }

    public ImageListener getListener() {
        return listener;
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position)
    {
        DebugLog.debug( "++ onBindViewHolder() position = " + position );
        // Passing the adapter lets the holder read the listener, columns and paths through the
        // getters.
        holder.bind(this, holder, items.get(position), position);
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        DebugLog.debug( "++ onCreateViewHolder()" );
        this.holder = createHolder(parent, viewType);
        return this.holder;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to GalleryThumbnail's ordinal for an empty list, an out-of-range position or
        // a null entry. For example, position 4 in a two-item list yields the thumbnail type.
        int viewType = ItemType.GalleryThumbnail.ordinal();
        if (items != null && items.size() > 0 ) {
            if (items.size() > position && items.get(position) != null) {
                viewType = items.get(position).getType().ordinal();
            }
        }
        return viewType;
    }

    public void setListener (ImageListener listener) {
        this.listener = listener;
    }

    public void setPaths(ArrayList<String> paths) {
        this.paths = paths;
    }

    /**
     * Callbacks for choosing an image path or clearing a choice; the adapter stores the listener
     * for its holders and never calls it.
     */
    public interface ImageListener {
        void onImageSelected(String path);
        void onClear();
    }
}
