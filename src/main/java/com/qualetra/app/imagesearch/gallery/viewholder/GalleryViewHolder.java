/*
 * Common base for every holder in the gallery lists. Each subclass must implement bind(), and may
 * override the empty onChecked() and onHighlighted() hooks. trimUnderscorePrefix() is a string
 * helper shared by subclasses.
 */
package com.qualetra.app.imagesearch.gallery.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.utils.DebugLog;

public abstract class GalleryViewHolder extends RecyclerView.ViewHolder {
    public GalleryViewHolder(View view) {
        super(view);
    }

    // Returns the text after the first underscore unless it is the first character; otherwise the input as is.
    protected String trimUnderscorePrefix(String path) {
        // Example: "12_photo.jpg" gives "photo.jpg". Null or empty input comes back unchanged. Any
        // exception is logged and the input is returned.
        String result = path;
        try {
            if (!TextUtils.isEmpty(path)) {
                int index = path.indexOf("_");
                if (index > 0) {
                    if (path.length() > index) {
                        result = path.substring(index + 1, path.length());
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.debug(">> exception");
        }
        return result;
    }

    /**
     * The adapter is passed in so a holder can cast it to its concrete type and reach that
     * adapter's listener.
     */
    public abstract void bind(RecyclerView.Adapter<GalleryViewHolder> thisAdapter, GalleryViewHolder holder, GalleryItem item, int position);

      public void onChecked(boolean isChecked) {
    };

    public void onHighlighted(boolean isHighlighted) {
    };
}
