/*
 * Adapts a list of ListItem rows to a RecyclerView, taking each row's view type from its item and
 * handing each bind to the holder's own bind method. Both constructors store the context and list
 * and build the same image display options.
 */
package com.qualetra.app.widgets.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.qualetra.app.utils.DebugLog;

import java.util.List;

import com.qualetra.app.model.ListItem;

public class DetailRecyclerAdapter extends RecyclerView.Adapter<AbstractViewHolder> {

    private Context context;
    private List<ListItem> items;
    /**
     * Holds the holder most recently returned by onCreateViewHolder.
     */
    private AbstractViewHolder currentHolder;
    /**
     * Image options: cached in memory and on disk, decoded with power-of-two subsampling in full
     * ARGB_8888 colour.
     */
    private DisplayImageOptions displayOptions;

    public DetailRecyclerAdapter(Context context, List<ListItem> items) {
        this.context = context;
        this.items = items;

        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    private AbstractViewHolder createHolder(ViewGroup parent, int viewType) {

        DebugLog.debug("", "++ createAbstractHolder() position = ");
        return null;
    }

    @Override
    public void onBindViewHolder(AbstractViewHolder holder, int position) {

        DebugLog.debug("++ onBindViewHolder() position = " + position);
        // Passes this adapter, the holder itself and a null listener, so holders bound here get no
        // click callback.
        holder.bind(this, holder, items.get(position), position, null);
    }

    @Override
    public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        DebugLog.debug("", "++ onCreateViewHolder()");
        // The value returned by getItemViewType for the row arrives here as viewType.
        currentHolder = createHolder(parent, viewType);
        return currentHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to type 0 when the list is null or empty, the position is past the end, or
        // the item there is null; for a list of size 3 and position 5 the result is 0.
        int type = 0;
        if (items != null && items.size() > 0 && items.size() > position ) {
            if(items.get(position) != null){
                type = items.get(position).getType();
            }
        }
        return type;
    }


    /**
     * Sets the same fields as the first constructor, including identical display options.
     */
    public DetailRecyclerAdapter(Context context, List<ListItem> items, Integer flag, boolean prodFlag) {
        Log.d("","++ DetailRecyclerAdapter()");

        this.context = context;
        this.items = items;
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

    }

}
