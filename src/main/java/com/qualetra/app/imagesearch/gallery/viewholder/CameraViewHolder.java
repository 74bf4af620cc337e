/*
 * Shows the camera tile of a gallery grid. The static factory inflates the camera layout, and
 * bind() only sets a click handler. A tap opens nothing itself: it casts the bound adapter to
 * DetailRecyclerAdapter and calls onCancel() on that adapter's listener. This holder therefore
 * works only when it is bound by that adapter type.
 */
package com.qualetra.app.imagesearch.gallery.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;
import com.qualetra.app.imagesearch.gallery.DetailRecyclerAdapter;
import com.qualetra.app.utils.DebugLog;

public class CameraViewHolder extends GalleryViewHolder {
    private ImageView icon;

    /**
     * The layout is inflated with attachToRoot false because RecyclerView attaches item views
     * itself. viewType is passed through to the constructor.
     */
    public static CameraViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View item = (View) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gallery_camera, parent, false);
        CameraViewHolder vh = new CameraViewHolder(item, viewType);
        return vh;
    }
    public CameraViewHolder(View item, int viewType) {
        super(item);

        initViews(item);
    }

    private void initViews(View item) {
    }

    @Override
    public void bind(final RecyclerView.Adapter<GalleryViewHolder> adapter, GalleryViewHolder holder, final GalleryItem item, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.debug("++ onClick() ");
                ((DetailRecyclerAdapter)adapter).getListener().onCancel();
            }
        });
    }
}
