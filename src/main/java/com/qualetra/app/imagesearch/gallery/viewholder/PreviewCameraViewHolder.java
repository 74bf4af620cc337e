/*
 * Camera tile of the preview gallery. It inflates view_preview_gallery_camera, and its bind() only
 * sets a click handler. A tap casts the adapter to MixedGalleryAdapter and calls onClear() on its
 * listener, so the holder works only under that adapter. It binds no item data and keeps no
 * per-item state.
 */
package com.qualetra.app.imagesearch.gallery.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;
import com.qualetra.app.imagesearch.gallery.MixedGalleryAdapter;
import com.qualetra.app.utils.DebugLog;

public class PreviewCameraViewHolder extends GalleryViewHolder {
    private ImageView icon;

    public static PreviewCameraViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View item = (View) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_preview_gallery_camera, parent, false);
        PreviewCameraViewHolder vh = new PreviewCameraViewHolder(item, viewType);
        return vh;
    }
    public PreviewCameraViewHolder(View item, int viewType) {
        super(item);

        initViews(item);
    }

    private void initViews(View item) {
    }

    @Override
    public void bind(final RecyclerView.Adapter<GalleryViewHolder> adapter, GalleryViewHolder holder, final GalleryItem item, int position) {
        // The item and position arguments are ignored. The same kind of listener is installed on
        // every bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.debug("++ onClick() ");
                ((MixedGalleryAdapter)adapter).getListener().onClear();
            }
        });
    }
}
