/*
 * Supplies the two tabs of the side menu, the category tab at position 0 and the brand tab at 1.
 * It caches the fragments it creates by position so later data updates can reach them. setLnbData
 * must come first: getCount reports zero until data is present, and getItem reads from that data.
 * updateMyBrand passes a my-brand change to the cached fragments, or writes it straight into the
 * stored menu data when none are cached. destroyItem drops the cache entry so a returning tab is
 * rebuilt.
 */
package com.qualetra.app.widgets.lnb;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.qualetra.app.network.data.lnb.LnbLinks;
import com.qualetra.app.network.data.lnb.LnbMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LnbPagerAdapter extends FragmentStatePagerAdapter {

    private boolean brandMode = false;
    /**
     * Keyed by pager position; getItem adds entries and destroyItem removes them.
     */
    private Map<Integer, LnbTabFragment> fragments = null;
    private LnbMenuGroups lnbData = null;
    private LnbActionAdapter brandListener;

    public LnbPagerAdapter(@NonNull FragmentManager fm, boolean brandMode, LnbActionAdapter listener) {
        super(fm);
        this.brandMode = brandMode;
        this.brandListener = listener;
        this.fragments = new HashMap<>();
    }

    /**
     * Only the brand fragment receives the new menus here, so a cached category fragment keeps its
     * earlier menus. notifyDataSetChanged runs first, so on the first call the tab count goes from
     * 0 to 2.
     */
    public void setLnbData(LnbMenuGroups menuData) {
        lnbData = menuData;
        this.notifyDataSetChanged();
        if(fragments != null) {
            for (int i=0; i<fragments.size(); i++) {
                LnbTabFragment fragment = fragments.get(i);
                if(fragment instanceof LnbBrandFragment) {
                    fragment.setMenus(menuData.getBrandMenus());
                }
            }
        }
    }

    public void updateMyBrand(String brandId, boolean isMyBrand) {
        // This branch runs when no fragment is cached or the brand id is empty. It updates lnbData
        // itself so fragments built later start with the change.
        if(fragments == null || fragments.size() == 0 || TextUtils.isEmpty(brandId)){
            if(lnbData == null) {
                return;
            }

            for (LnbMenu brndMenu : lnbData.getCategoryMenus()) {
                String key = brndMenu.getNvgBrMenuCd();
                if(key.equalsIgnoreCase("BRND_LOGO")){
                    ArrayList<LnbLinks> myBrandAlLnk = brndMenu.getAlLnbLinks();
                    if(myBrandAlLnk.size() > 0) {
                        LnbLinks myBrandLnk = myBrandAlLnk.get(0);
                        if(brandId.equals(myBrandLnk.getBrndId())) {
                            // -99 marks an unreadable count: if parsing throws, the count is left
                            // unchanged while the flag below is still set. An empty count string
                            // is treated as 0.
                            int cnt = -99;
                            try{
                                String countStr = myBrandLnk.getMyBrandCount();
                                if(TextUtils.isEmpty(countStr)) {
                                    cnt = 0;
                                }else{
                                    cnt = Integer.parseInt(countStr);
                                }
                            }catch (Exception e) {}
                            if(cnt != -99) {
                                // Keeps the count non-negative: adding to 3 gives 4, removing from
                                // 0 stays 0, and a parsed negative value still below zero after
                                // adding becomes 1.
                                if(isMyBrand){
                                    cnt++;
                                    if(cnt<0)cnt=1;
                                }else{
                                    cnt--;
                                    if(cnt<0)cnt=0;
                                }
                                myBrandLnk.setMyBrandCount(String.valueOf(cnt));
                            }
                            myBrandLnk.setMyBrandYn(isMyBrand);
                        }
                    }
                }
            }

            // Only the first matching link across the domestic and overseas lists is updated.
            boolean isFound = false;
            ArrayList<LnbMenu> brndListMenus = lnbData.getBrandMenus();
            for (LnbMenu brndMenu : brndListMenus) {
                String key = brndMenu.getNvgBrMenuCd();
                if(key.equalsIgnoreCase("SSF_DMSTC_BRND_LIST") || key.equalsIgnoreCase("SSF_OVSEA_BRND_LIST")) {
                    ArrayList<LnbLinks> alLnk = brndMenu.getAlLnbLinks();
                    for (LnbLinks brndLnk : alLnk) {
                        if(brandId.equals(brndLnk.getBrndId())) {
                            isFound = true;
                            brndLnk.setMyBrandYn(isMyBrand);
                            break;
                        }
                    }
                }
                if(isFound)break;
            }
            return;
        }

        // Each cached fragment receives the change through its own updateBrandYn.
        for (int i=0; i<fragments.size(); i++) {
            LnbTabFragment fragment = fragments.get(i);
            if(fragment!=null) {
                fragment.updateBrandYn(brandId, isMyBrand);
            }
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);

        if(fragments != null) {
            // Removing the entry makes getItem build a fresh fragment the next time this position
            // is shown.
            fragments.remove(position);
        }
    }
    @Override
    public int getCount() {
        return lnbData == null ? 0 : 2;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if(fragments == null) {
            fragments = new HashMap<>();
        }
        LnbTabFragment fragment = fragments.get(position);
        // A cached fragment is reused; a new one gets the current menus for its position, the
        // shared listener and the brand mode.
        if(fragment == null) {
            if(position == 0) {
                fragment = new LnbMenuFragment(lnbData.getCategoryMenus(), brandListener);
            }else{
                fragment = new LnbBrandFragment(lnbData.getBrandMenus(), brandListener);
            }
            fragment.setBrandMode(brandMode);
            fragments.put(position, fragment);
        }
        return fragment;
    }
}
