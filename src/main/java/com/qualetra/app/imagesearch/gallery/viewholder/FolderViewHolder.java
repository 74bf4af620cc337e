/*
 * Renders one folder cell as a cropped cover image loaded by Glide, with the folder's name below.
 * bind() acts only when the item's data is a FolderInfo, which supplies the image path, the name
 * and the folder path. A tap reports the name and folder path to the GalleryAdapter's listener
 * through onPairSelected(). The adapter passed to bind() must therefore be a GalleryAdapter.
 */
package com.qualetra.app.imagesearch.gallery.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.qualetra.app.R;
import com.qualetra.app.imagesearch.gallery.GalleryAdapter;
import com.qualetra.app.utils.DebugLog;

import com.qualetra.app.imagesearch.gallery.model.FolderInfo;

public class FolderViewHolder extends GalleryViewHolder {
    private ImageView thumbnail;
    private TextView folderName;
    private DisplayImageOptions displayOptions;

    public static FolderViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View item = (View) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gallery_folder_thumbnail, parent, false);
        FolderViewHolder vh = new FolderViewHolder(item, viewType);
        return vh;
    }
    public FolderViewHolder(View item, int viewType) {
        super(item);

        initViews(item);
    }

    private void initViews(View item) {
        thumbnail = (ImageView) item.findViewById(R.id.gallery_iv_thumbnail);
        folderName = (TextView) item.findViewById(R.id.gallery_tv_foldername);
    }

    /**
     * Loads the image at url into the thumbnail view, cropped to fill it. skipMemoryCache(true)
     * keeps Glide from serving it out of its memory cache. The holder argument only supplies the
     * Context, and position is not read.
     */
    private void loadImage2(RecyclerView.ViewHolder holder, String url, int position) {

        DebugLog.debug("++ loadImage() item url = " + url);

        Glide.with(holder.itemView.getContext())
                .load(url)
                .skipMemoryCache(true)
                .centerCrop()
                .into(thumbnail);
    }

    @Override
    public void bind(final RecyclerView.Adapter<GalleryViewHolder> adapter, GalleryViewHolder holder, final GalleryItem item, int position) {
        // For any other payload nothing is set, so a recycled view keeps the image, name and click
        // listener from its previous bind.
        if (item.getData() instanceof FolderInfo) {
            loadImage2(holder, ((FolderInfo)item.getData()).getImagePath(), position);

            folderName.setText(((FolderInfo)item.getData()).getName());

            // The listener is replaced on every bind, so a recycled view reports the folder bound
            // last. item is final so the anonymous class can read it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugLog.debug("++ onClick() ");
                    ((GalleryAdapter)adapter).getListener().onPairSelected(((FolderInfo)item.getData()).getName(),
                            ((FolderInfo)item.getData()).getFolderPath());
                }
            });
        }
    }
}
