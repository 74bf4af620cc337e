/*
 * Adapts a list of GodColorChipCdList items to RecyclerView rows. Each row is built through
 * ColorChipViewHolder.createViewHolder and then bound with the item at that position and the
 * position itself.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.network.data.category.GodColorChipCdList;

import java.util.ArrayList;

public class ColorChipCdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<GodColorChipCdList> mItems;

    public ColorChipCdAdapter(Context context, ArrayList<GodColorChipCdList> items) {
        mItems = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ColorChipViewHolder) holder).bindChip(
                mItems.get(position)
                , position
        );
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ColorChipViewHolder.createViewHolder(parent);
    }
}
