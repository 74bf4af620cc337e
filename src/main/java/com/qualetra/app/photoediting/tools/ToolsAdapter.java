/*
 * A RecyclerView adapter for the horizontal row of editing tools. It builds a fixed list of four
 * tools in the constructor, and each row shows the tool's label and icon. Each row's click reports
 * that tool's ToolType to the ToolSelectListener given at construction. The list is never changed
 * after construction.
 */
package com.qualetra.app.photoediting.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;

import java.util.ArrayList;
import java.util.List;

public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolViewHolder> {
  /**
   * The position in this list is the adapter position, so the order of the adds below is the
   * on-screen order: filter, crop, text, eraser.
   */
  private List<ToolItem> items = new ArrayList<>();

  private ToolSelectListener listener;

  public ToolsAdapter(ToolSelectListener listener) {
    this.listener = listener;
    // Only four of the seven ToolType values are listed; SHAPE, EMOJI and STICKER have no row.
    items.add(new ToolItem("필터", R.drawable.ic_tool_filter, ToolType.FILTER));
    items.add(new ToolItem("자르기", R.drawable.ic_tool_crop, ToolType.CROP));
    items.add(new ToolItem("텍스트", R.drawable.ic_tool_text, ToolType.TEXT));
    items.add(new ToolItem("지우개", R.drawable.ic_tool_eraser, ToolType.ERASER));
  }

  @Override
  public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
    ToolItem item = items.get(position);
    holder.nameView.setText(item.label);
    holder.iconView.setImageResource(item.iconRes);
  }

  @NonNull
  @Override
  public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false);
    return new ToolViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public interface ToolSelectListener {
    void onToolSelected(ToolType toolType);
  }

  class ToolItem {
    private String label;
    private int iconRes;
    private ToolType tool;

    ToolItem(String label, int iconRes, ToolType tool) {
      this.label = label;
      this.iconRes = iconRes;
      this.tool = tool;
    }
  }

  class ToolViewHolder extends RecyclerView.ViewHolder {
    ImageView iconView;
    TextView nameView;

    ToolViewHolder(View itemView) {
      super(itemView);
      iconView = itemView.findViewById(R.id.imgToolIcon);
      nameView = itemView.findViewById(R.id.txtTool);
      // The position is read when the click happens, so a recycled holder reports the tool it
      // currently shows. The inner class reaches the adapter's listener and items directly.
      itemView.setOnClickListener(view -> listener.onToolSelected(items.get(getLayoutPosition()).tool));
    }
  }
}
