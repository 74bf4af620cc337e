/*
 * Lists a goods' icon badges, creating one IconViewHolder for each GodIconList entry.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.network.data.category.GodIconList;

import java.util.ArrayList;

public class IconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<GodIconList> icons;

    public IconAdapter(Context context, ArrayList<GodIconList> icons) {
        this.icons = icons;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so nothing is drawn.
        if (icons == null)
            return 0;
        return icons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((IconViewHolder)holder).bindIcon(icons.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return IconViewHolder.createViewHolder(parent);
    }
}
