/*
 * A RecyclerView adapter turns a list of image path strings into full-size pages. Each page
 * inflates item_preview_viewpager, and a PreviewViewHolder loads the path for its position. A null
 * list yields zero pages.
 */
package com.qualetra.app.imagesearch.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;

import java.util.ArrayList;

public class PreviewPagerAdapter extends RecyclerView.Adapter<PreviewViewHolder> {

    private ArrayList<String> paths;

    // Normal Constructor - initialize variables
    PreviewPagerAdapter(ArrayList<String> paths) {
        // Keeps the caller's list object itself, so its contents at bind time decide what each
        // page shows.
        this.paths = paths;
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder holder, int position) {
        if(holder instanceof PreviewViewHolder) {
            // The path at this position becomes the holder's image source and editor target.
            holder.bind(paths.get(position));
        }

    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_preview_viewpager, parent, false);
        // Replaces the inflated layout params so each page fills the parent in both directions.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PreviewViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null paths list counts as empty instead of failing.
        return paths == null ? 0 : paths.size();
    }
}
