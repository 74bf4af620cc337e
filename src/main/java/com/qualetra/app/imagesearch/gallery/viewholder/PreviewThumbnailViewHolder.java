/*
 * Shows one selectable photo in the preview gallery and numbers it in the order it was picked.
 * bind() sizes the cell to a third of the usable screen width and loads the picture through Glide.
 * It then shows the dim overlay and the pick number when the item's selectedIndex is above 0. A
 * tap checks the adapter's path list from MixedGalleryAdapter.getPaths(): a listed path is reset
 * to -1, and an unlisted one gets the next number unless the list already holds getColumns()
 * entries. Every tap that is not dropped ends with onImageSelected() on the adapter's listener.
 * The holder only reads the path list and never changes it.
 */
package com.qualetra.app.imagesearch.gallery.viewholder;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.qualetra.app.AppEnvironment;
import com.qualetra.app.R;
import com.qualetra.app.imagesearch.gallery.MixedGalleryAdapter;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class PreviewThumbnailViewHolder extends GalleryViewHolder {
    private ImageView thumbnail;
    private ImageView dimView;
    private TextView indexText;
    /**
     * Receives the viewType passed by createViewHolder. bind() works from its own position
     * argument instead.
     */
    private int position;
    /**
     * Universal Image Loader options read only by loadFromFile(). They set memory and disk
     * caching, power-of-two downsampling, clearing the view before each load and ARGB_8888
     * bitmaps.
     */
    private DisplayImageOptions displayOptions;

    public static PreviewThumbnailViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View item = (View) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_preview_gallery_thumbnail, parent, false);
        PreviewThumbnailViewHolder vh = new PreviewThumbnailViewHolder(item, viewType);
        return vh;
    }
    public PreviewThumbnailViewHolder(View item, int position) {
        super(item);
        this.position = position;

        initViews(item);
    }

    private void initViews(View item) {
        thumbnail = (ImageView) item.findViewById(R.id.gallery_iv_thumbnail);
        dimView = (ImageView) item.findViewById(R.id.gallery_iv_dim);
        indexText = (TextView) item.findViewById(R.id.gallery_tv_index);

        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * Resizes first so the square layout params are in place before Glide loads into the view.
     * noimg shows until a result arrives, and the 0.1 thumbnail request can show a tenth-size
     * version before the full bitmap.
     */
    private void loadPreview(RecyclerView.ViewHolder holder, GalleryItem item, int position) {
        resizeImageView3(thumbnail);

        Glide.with(holder.itemView.getContext())
                .asBitmap()
                .load(item.getData())
                .skipMemoryCache(true)
                .centerCrop()
                .placeholder(R.drawable.noimg)
                .thumbnail(0.1F)
                .into(thumbnail);
    }

    // Alternative loading through Universal Image Loader; not used by bind().
    private void loadFromFile(RecyclerView.ViewHolder holder, GalleryItem item, int position) {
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
                // On success the scale type changes from the FIT_XY set in resizeImageView3() to
                // CENTER_CROP, so the bitmap fills the square without being stretched.
                DebugLog.debug("++ onLoadingComplete()");

                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(true);
            }
        });
    }

    /**
     * Makes the cell square with side (screen width - 2 * spacing) / 3. Example: a 1080 px screen
     * with 8 px spacing gives (1080 - 16) / 3 = 354 px. RelativeLayout params are used, so the
     * image's parent in the layout must be a RelativeLayout.
     */
    private void resizeImageView3(ImageView imageView) {
        DebugLog.debug("++ resizeImageView()");

        int listSpacing = imageView.getContext().getResources().getDimensionPixelSize(R.dimen.photos_list_spacing);
        DebugLog.debug(">> listSpacing = " + listSpacing);

        // A cached width of 0 or less falls back to CommonUtils, so the division does not run on
        // an unset width.
        int screenWidth = AppEnvironment.getInstance().getScreenWidth();
        if (screenWidth <= 0) {
            screenWidth = CommonUtils.getScreenWidth(imageView.getContext());
        }
        // three thumbnails per line
        int viewWidth = (screenWidth - (listSpacing * 2)) / 3;
        DebugLog.debug(">> viewWidth = " + viewWidth);

        RelativeLayout.LayoutParams param =
                new RelativeLayout.LayoutParams(viewWidth, viewWidth);

        imageView.setLayoutParams(param);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Linear, case-insensitive membership test. A null or empty list gives false. Example: a list
     * holding "/a/B.jpg" matches "/a/b.JPG".
     */
    private boolean containsIgnoreCase(ArrayList<String> ancestors, String value) {
        boolean result = false;

        if (ancestors != null && ancestors.size() > 0) {
            for (int index=0 ; index < ancestors.size(); index++) {
                if (ancestors.get(index).equalsIgnoreCase(value)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }
    @Override
    public void bind(final RecyclerView.Adapter<GalleryViewHolder> adapter, GalleryViewHolder holder, final GalleryItem item, int position) {
        loadPreview(holder, item, position);


        DebugLog.debug(">> ################ position = " + position + ", ######## item index = " + item.getSelectedIndex());

        // Both overlay views are set on every bind, because a recycled cell may still show the
        // previous item's number.
        if (item.getSelectedIndex() > 0) {
            dimView.setVisibility(View.VISIBLE);
            indexText.setVisibility(View.VISIBLE);

            indexText.setText("" + item.getSelectedIndex());
        } else {
            dimView.setVisibility(View.GONE);
            indexText.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.debug("++ onClick() ");

                ArrayList<String> selectedUri = ((MixedGalleryAdapter)adapter).getPaths();

                // A path that is already in the list, compared ignoring case, is deselected by
                // setting its index to -1.
                if (isItemSelected(PreviewThumbnailViewHolder.this, selectedUri,
                        (String)item.getData().toString())) {
                    item.setSelectedIndex(-1);
                } else {
                    DebugLog.debug(">> selectedUri.size() = " + selectedUri.size());

                    // When the list already holds getColumns() paths, the tap is dropped before
                    // the listener runs, so nothing changes.
                    if (((MixedGalleryAdapter)adapter).getColumns() == selectedUri.size()) {
                        return;
                    }
                    // The new number is one past the current count. Example: with two paths
                    // chosen, this item becomes 3.
                    item.setSelectedIndex(selectedUri.size() + 1);
                }

                // Same show/hide rule as in bind(). The views are reached through the static
                // accessors on the outer instance.
                if (item.getSelectedIndex() > 0) {
                    getDimView(PreviewThumbnailViewHolder.this).setVisibility(View.VISIBLE);
                    getIndexText(PreviewThumbnailViewHolder.this).setText("" + item.getSelectedIndex());
                    getIndexText(PreviewThumbnailViewHolder.this).setVisibility(View.VISIBLE);
                } else {
                    getDimView(PreviewThumbnailViewHolder.this).setVisibility(View.GONE);
                    getIndexText(PreviewThumbnailViewHolder.this).setVisibility(View.GONE);
                }


                // Selecting and deselecting both end in the same onImageSelected() call with the
                // path. The payload must be a String for this cast.
                DebugLog.debug(">> ######## item.getSelectedIndex() = " + item.getSelectedIndex());
                DebugLog.debug(">> ######## item.getObj() = " + (String)item.getData());
                ((MixedGalleryAdapter)adapter).getListener().onImageSelected((String) item.getData());
            }
        });
    }

    /**
     * Static wrappers around this holder's containsIgnoreCase(), dimView and indexText, called
     * from the click listener.
     */
    static boolean isItemSelected(PreviewThumbnailViewHolder holder, ArrayList<String> ancestors, String value)
    {
        return holder.containsIgnoreCase(ancestors, value);
    }

    static ImageView getDimView(PreviewThumbnailViewHolder holder) {
        return holder.dimView;
    }

    static TextView getIndexText(PreviewThumbnailViewHolder holder) {
        return holder.indexText;
    }
}
