/*
 * Turns the brand tab's menu list into a flat list of typed rows and shows it in a vertical
 * RecyclerView. onCreateView calls buildItems before it creates the adapter. setMenus in the
 * parent class calls buildItems again when new menus arrive and refills the same items list. Each
 * menu is routed by its code: recommended brands become one row, shop and all-brand links become
 * one row per link, and domestic or overseas brand lists become a label row followed by rows
 * holding two links each. updateBrandYn later finds a brand inside those paired rows and sets its
 * my-brand flag.
 */
package com.qualetra.app.widgets.lnb;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualetra.app.databinding.LnbFragmentBinding;
import com.qualetra.app.network.data.lnb.LnbLinks;
import com.qualetra.app.network.data.lnb.LnbMenu;

import java.util.ArrayList;

public class LnbBrandFragment extends LnbTabFragment {

    /**
     * Android needs a public no-argument constructor to recreate the fragment; menus and listener
     * then stay null, so buildItems produces an empty list.
     */
    public LnbBrandFragment() {

    }

    public LnbBrandFragment(ArrayList<LnbMenu> menus, LnbActionAdapter listener) {
        super(menus, listener);
    }

    private LnbActionAdapter getListener() {
        return super.listener;
    }

    @Override
    protected void buildItems() {
        // The list is created once and then cleared rather than replaced, so a list object already
        // handed to the adapter is the one that gets refilled.
        if(items == null) {
            items = new ArrayList<>();
        }
        items.clear();

        // With no menus the method returns before the bottom spacer is added, so the list stays
        // empty.
        if(menus == null) {
            return;
        }

        for (LnbMenu brndMenu : menus) {
            String key = brndMenu.getNvgBrMenuCd();

            // Menu codes are matched case-insensitively, and a menu whose code matches none of the
            // four branches adds no rows.
            if(key.equalsIgnoreCase("RECOMMEND_BRAND")){

                // 추천브랜드
                if(brndMenu.getAlLnbLinks().size() > 0) {
                    // The whole recommended-brand menu becomes a single row, and only when it has
                    // at least one link.
                    LnbListItem item = new LnbListItem();
                    item.setObj(brndMenu);
                    item.setPosition(0);
                    item.setType(LnbListItem.LIST_ITEM_TYPE_LNB_RECOMMEND_BRAND);
                    items.add(item);
                }
            }else if(key.equalsIgnoreCase("BRND_SHOP_LIST")){

                // 직영점
                ArrayList<LnbLinks> alLnk = brndMenu.getAlLnbLinks();
                if(alLnk.size() > 0) {
                    for (int j=0; j<alLnk.size(); j++) {
                        LnbListItem item = new LnbListItem();
                        item.setObj(alLnk.get(j));
                        item.setPosition(j);
                        item.setType(LnbListItem.LIST_ITEM_TYPE_LNB_BRAND_SHOP);
                        items.add(item);
                    }
                }
            }else if(key.equalsIgnoreCase("SSF_DMSTC_BRND_LIST") || key.equalsIgnoreCase("SSF_OVSEA_BRND_LIST")) {
                // 국내외 브랜드
                LnbListItem groupLabel = new LnbListItem();
                // The label shows the menu's image URL when one is set and falls back to the menu
                // name otherwise, so obj holds a String either way.
                groupLabel.setType(LnbListItem.LIST_ITEM_TYPE_LNB_BRAND_LABEL);
                if(TextUtils.isEmpty(brndMenu.getImgFileUrl())) {
                    groupLabel.setObj(brndMenu.getMenuNm());
                }else{
                    groupLabel.setObj(brndMenu.getImgFileUrl());
                }
                items.add(groupLabel);

                ArrayList<LnbLinks> alLnk = brndMenu.getAlLnbLinks();
                ArrayList<LnbLinks> dummy = null;
                int total = alLnk.size();
                // Rounds up to pairs: 5 links give (4/2)+1 = 3 rows holding links 0-1, 2-3 and 4.
                // With 0 links, Java integer division gives (-1/2)+1 = 1, so one row with an empty
                // pair is still added.
                int rowCount = ((total - 1) / 2) + 1;
                for (int j=0; j<rowCount; j++){
                    dummy = new ArrayList<>();
                    int aIdx = j * 2;
                    if(aIdx < total) {
                        dummy.add(alLnk.get(aIdx));
                    }
                    aIdx++;
                    if(aIdx < total) {
                        dummy.add(alLnk.get(aIdx));
                    }
                    // Each pair is wrapped in a new LnbMenu so the row carries its links the same
                    // way a menu does; updateBrandYn depends on this when it casts BRAND_LIST
                    // payloads to LnbMenu.
                    LnbMenu item_dummy = new LnbMenu();
                    item_dummy.setAlLnbLinks(dummy);

                    LnbListItem brandList = new LnbListItem();
                    brandList.setObj(item_dummy);
                    brandList.setPosition(j);
                    brandList.setType(LnbListItem.LIST_ITEM_TYPE_LNB_BRAND_LIST);
                    items.add(brandList);
                }

            }else if(key.equalsIgnoreCase("ALL_BRND")) {
                // ALL브랜드
                ArrayList<LnbLinks> alLnk = brndMenu.getAlLnbLinks();
                if(alLnk.size() > 0) {
                    for (int j=0; j<alLnk.size(); j++) {
                        LnbListItem item = new LnbListItem();
                        item.setObj(alLnk.get(j));
                        item.setPosition(j);
                        item.setType(LnbListItem.LIST_ITEM_TYPE_LNB_ALL_BRAND);
                        items.add(item);
                    }
                }
            }
        }

        // Once menus are present, the list always ends with an empty row of height 50.
        addEmptyRow(50);
    }

    @Override
    public void updateBrandYn(String brandId, boolean isMyBrand) {
        // Only paired domestic and overseas rows are searched; recommended, shop and all-brand
        // rows are left alone. The scan stops at the first link whose brand id matches, sets its
        // flag and refreshes the whole adapter. With no match, nothing is redrawn.
        if(items == null) {
            return;
        }
        if(TextUtils.isEmpty(brandId)) {
            return;
        }

        boolean isFound = false;
        for (LnbListItem item : items) {
            if(item.getType() == LnbListItem.LIST_ITEM_TYPE_LNB_BRAND_LIST) {
                if(item.getObj() != null) {
                    LnbMenu brndMenu = (LnbMenu) item.getObj();
                    for(LnbLinks brndLnk : brndMenu.getAlLnbLinks()) {
                        if(brandId.equals(brndLnk.getBrndId())) {
                            isFound = true;
                            brndLnk.setMyBrandYn(isMyBrand);
                            if(adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
                if(isFound)break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = LnbFragmentBinding.inflate(LayoutInflater.from(context), container, false);

        // The binding is inflated before the rows are built, and the adapter is created after
        // them, so it starts with the complete row list.
        buildItems();

        adapter = new LnbAdapter(items, getListener());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);

        return binding.getRoot();
    }
}
