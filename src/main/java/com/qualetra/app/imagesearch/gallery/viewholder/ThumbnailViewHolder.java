/*
 * Shows one photo in the detail gallery grid as a square cell a third of the screen wide, and
 * reports taps. bind() resizes the image view and loads item.getData() through Glide with a short
 * cross-fade. It then sets a click handler that passes the payload as a String to onItemSelected()
 * on the DetailRecyclerAdapter's listener. The holder keeps no selection state. The adapter passed
 * to bind() must be a DetailRecyclerAdapter, and the payload must be a String.
 */
package com.qualetra.app.imagesearch.gallery.viewholder;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.qualetra.app.AppEnvironment;
import com.qualetra.app.R;
import com.qualetra.app.imagesearch.gallery.DetailRecyclerAdapter;
import com.qualetra.app.utils.DebugLog;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ThumbnailViewHolder extends GalleryViewHolder {
    private ImageView thumbnail;
    /**
     * Receives the viewType from createViewHolder. bind() uses its own position argument instead.
     */
    private int position;
    /**
     * Universal Image Loader options, read only by loadImageFromFile().
     */
    private DisplayImageOptions displayOptions;

    public static ThumbnailViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View item = (View) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gallery_thumbnail, parent, false);
        ThumbnailViewHolder vh = new ThumbnailViewHolder(item, viewType);
        return vh;
    }
    public ThumbnailViewHolder(View item, int position) {
        super(item);
        this.position = position;

        initViews(item);
    }

    private void initViews(View item) {
        thumbnail = (ImageView) item.findViewById(R.id.gallery_iv_thumbnail);

        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * The view is sized first so Glide loads for the final square. Glide then skips its memory
     * cache, crops to fill, fades in over 50 ms, shows noimg until a result arrives and may first
     * show a 0.1-size thumbnail.
     */
    private void loadImage(RecyclerView.ViewHolder holder, GalleryItem item, int position) {
        resizeImageView2(thumbnail);

        Glide.with(holder.itemView.getContext())
                .load(item.getData())
                .skipMemoryCache(true)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade(50))
                .placeholder(R.drawable.noimg)
                .thumbnail(0.1F)
                .into(thumbnail);
    }

    // Alternative loading through Universal Image Loader; not used by bind().
    private void loadImageFromFile(RecyclerView.ViewHolder holder, GalleryItem item, int position) {
        String url = "";
        if (item.getData() instanceof String) {
            url = (String) item.getData();
        } else if (item.getData() instanceof String) {
            url = ((String)item.getData()).toString();
        }
        DebugLog.debug(">> url = " + url);

        ImageLoader.getInstance().resume();
        ImageLoader.getInstance().displayImage("file://" + url, thumbnail, displayOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (failReason != null) {
                    DebugLog.debug("++ onLoadingFailed() failReason.getCause().getMessage() = " + failReason.getCause().getMessage());
                }
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                DebugLog.debug("++ onLoadingStarted()");
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                DebugLog.debug("++ onLoadingComplete()");

                // Once the bitmap arrives, the scale type changes from FIT_XY to CENTER_CROP so
                // the image is cropped rather than stretched.
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(true);
            }
        });
    }

    /**
     * Sets a square size of (screen width - 2 * spacing) / 3. Example: a 720 px screen with 6 px
     * spacing gives (720 - 12) / 3 = 236 px. LinearLayout params are used, so the image's parent
     * in the layout must be a LinearLayout.
     */
    private void resizeImageView2(ImageView imageView) {
        DebugLog.debug("++ resizeImageView()");

        int listSpacing = imageView.getContext().getResources().getDimensionPixelSize(R.dimen.photos_list_spacing);
        DebugLog.debug(">> listSpacing = " + listSpacing);

        // three thumbnails per line
        int viewWidth = (AppEnvironment.getInstance().getScreenWidth() - (listSpacing * 2)) / 3;
        DebugLog.debug(">> viewWidth = " + viewWidth);

        LinearLayout.LayoutParams param =
                new LinearLayout.LayoutParams(viewWidth, viewWidth);

        imageView.setLayoutParams(param);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void bind(final RecyclerView.Adapter<GalleryViewHolder> adapter, GalleryViewHolder holder, final GalleryItem item, int position) {
        loadImage(holder, item, position);

        // The listener is replaced on each bind, so a recycled view reports the item bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.debug("++ onClick() ");
                ((DetailRecyclerAdapter)adapter).getListener().onItemSelected((String) item.getData());
            }
        });
    }
}
