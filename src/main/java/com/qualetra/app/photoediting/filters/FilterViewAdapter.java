/*
 * Backs a RecyclerView with one row per PhotoFilter constant, in enum order. setThumbnail stores a
 * single preview bitmap and rebinds every row. A row's click handler maps the row position back
 * into the same array and passes that filter to FilterListener.
 */
package com.qualetra.app.photoediting.filters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.databinding.FilterViewRowBinding;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/**
 * Row list of photo filters (row_filter_view); tapping a row reports that filter to the listener.
 * Every row shows the same thumbnail of the source image with the filter's name.
 */
public class FilterViewAdapter extends RecyclerView.Adapter<FilterViewAdapter.FilterViewHolder> {

  /**
   * Filled once from values(), so row position i always stands for filters[i], both when binding
   * and when a click is resolved.
   */
  private final PhotoFilter[] filters = PhotoFilter.values();

  private final FilterListener listener;

  private Bitmap thumbnail;

  public FilterViewAdapter(FilterListener listener) {
    this.listener = listener;
  }

  public void setThumbnail(Bitmap thumbnail) {
    this.thumbnail = thumbnail;
    // Every row shows the same bitmap, so all rows are rebound rather than a single item.
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    FilterViewRowBinding binding = FilterViewRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new FilterViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
    PhotoFilter filter = filters[position];
    // Underscores become spaces, so a constant named A_B is shown as "A B".
    holder.binding.tvFilterName.setText(filter.name().replace("_", " "));
    // Until setThumbnail has supplied a bitmap, the image view is not touched.
    if (thumbnail != null) {
      holder.binding.ivFilter.setImageBitmap(thumbnail);
    }
  }

  @Override
  public int getItemCount() {
    return filters.length;
  }

  class FilterViewHolder extends RecyclerView.ViewHolder {
    final FilterViewRowBinding binding;

    FilterViewHolder(FilterViewRowBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      // The listener is attached once per holder and reads the position at click time, so a
      // recycled holder reports the row it currently shows.
      binding.getRoot().setOnClickListener(view -> listener.onFilterSelected(filters[getLayoutPosition()]));
    }
  }
}
