/*
 * A grid decoration spaces the cells of a fixed-column RecyclerView so that adjacent columns end
 * up exactly spacing apart. The first row gets no top offset, and every later row gets spacing
 * above it. Horizontal offsets depend on the column, and atRowStart carries state from one
 * getItemOffsets call to the next.
 */
package com.qualetra.app.imagesearch.gallery;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;
    /**
     * Set when the previous call handled a first-column item. This assumes items are measured left
     * to right within a row.
     */
    private boolean atRowStart;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.atRowStart = false;
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For width 1000, spacing 10 and spanCount 3: 1000/3 is 333, (int)(980/3) is 326, so w =
        // 7. The offsets then run 0|7, 3|3, 7|0, making both gaps 7+3 = 10.
        float weight = (float)parent.getWidth();
        float inheritWeight = (float)this.spacing * (float)(this.spanCount - 1);
        // Difference between the full column width and the column width after spacing is taken out
        int w = parent.getWidth() / this.spanCount - (int)((weight - inheritWeight) / (float)this.spanCount);
        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewAdapterPosition();
        // Positions in the first row get no top offset, so the grid starts flush with the top.
        if(position < this.spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = this.spacing;
        }
        // Set left and right per column

        if(position % this.spanCount == 0) {
            // The first column sits flush left and gives up w on its right.
            outRect.left = 0;
            outRect.right = w;
            this.atRowStart = true;
        } else if((position + 1) % this.spanCount == 0) {
            this.atRowStart = false;
            outRect.right = 0;
            outRect.left = w;
        } else if(this.atRowStart) {
            this.atRowStart = false;
            // The column right after the first takes spacing - w on its left, so that gap totals
            // spacing. With exactly three columns it is also the second-to-last column, hence the
            // same value on its right.
            outRect.left = this.spacing - w;
            if((position + 2) % this.spanCount == 0) {
                outRect.right = this.spacing - w;
            } else {
                outRect.right = this.spacing / 2;
            }
        } else if((position + 2) % this.spanCount == 0) {
            // The second-to-last column mirrors the second column's rule so its gap with the last
            // column also totals spacing.
            this.atRowStart = false;
            outRect.left = this.spacing / 2;
            outRect.right = this.spacing - w;
        } else {
            this.atRowStart = false;
            // Interior columns split spacing evenly. An odd spacing loses one pixel to integer
            // division.
            outRect.left = this.spacing / 2;
            outRect.right = this.spacing / 2;
        }

        outRect.bottom = 0;
    }

}
