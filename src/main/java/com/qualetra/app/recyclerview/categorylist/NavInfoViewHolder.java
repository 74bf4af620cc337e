/*
 * Shows the category navigation header. It holds the name of the selected upper-depth category and
 * a horizontal strip of current-depth categories scrolled to the selected one. The up-depth button
 * turns the arrow upward and sends "UP_DPTH" to the listener.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;
import com.qualetra.app.databinding.NavInfoBinding;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.network.data.category.NvgCrntDpthList;
import com.qualetra.app.network.data.category.NvgInfoList;
import com.qualetra.app.network.data.category.NvgUpdpthList;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.model.ListItem;

import java.util.ArrayList;

public class NavInfoViewHolder extends AbstractViewHolder {
    NavInfoBinding binding;

    public NavInfoViewHolder(NavInfoBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static NavInfoViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        NavInfoBinding binding = NavInfoBinding.inflate(inflater, parent, false);;
        NavInfoViewHolder holder = new NavInfoViewHolder(binding);
        return holder;
    }

    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, final AbstractViewHolder holder, ListItem item, final int position, final ICommonClickListener listener) {
        NvgInfoList data = (NvgInfoList)item.getObj();
        if (data == null)
            return;

        ArrayList<NvgCrntDpthList> crntDpths = data.getNvgCrntDpthList();

        // The title is the name of the first upper-depth entry marked "Y", or an empty string if
        // none is. An empty list leaves the title untouched, so a recycled holder keeps its
        // previous text.
        if (!data.getNvgUpdpthList().isEmpty()) {
            String title = "";
            for (NvgUpdpthList updpthList : data.getNvgUpdpthList()) {
                if ("Y".equals(updpthList.getSlctCtgryYn())) {
                    title = updpthList.getDspCtgryNm();
                    break;
                }
            }
            binding.titleText.setText(title);
        }

        Context context = binding.getRoot().getContext();
        // A new layout manager and CrntDpthAdapter are made on every bind, and the adapter shares
        // this row's listener.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        CrntDpthAdapter crntDpthAdapter = new CrntDpthAdapter(context, crntDpths, listener);

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.depthList.setLayoutManager(layoutManager);
        binding.depthList.setAdapter(crntDpthAdapter);

        // Jumps without animation to the first entry marked "Y". With no selected entry or a null
        // list, the strip stays at its start.
        if (crntDpths != null) {
            for (int i = 0; i < crntDpths.size(); i++) {
                if ("Y".equals(crntDpths.get(i).getSlctCtgryYn())) {
                    binding.depthList.scrollToPosition(i);
                    break;
                }
            }
        }

        // The arrow is reset to point down on every bind, so it points up only between a tap and
        // the next rebind.
        binding.arrowIcon.setImageResource(R.drawable.category_navi_icon_down);
        binding.upDepthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.arrowIcon.setImageResource(R.drawable.category_navi_icon_up);
                listener.onClick("UP_DPTH", "", 0, 0, true, true);
            }
        });

    }
}
