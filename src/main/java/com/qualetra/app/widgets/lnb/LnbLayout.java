/*
 * Slide-in side navigation panel with a category tab and a brand tab backed by a pager that cannot
 * be swiped, plus a horizontal my-brand strip. setup must run before bindData or applyMyBrandMenu,
 * since they use the pager and brand adapters it creates without null checks. Responses from
 * requestLnb2 flow into bindData, which sorts menus into category and brand groups for the pager,
 * while MY_BRND menus from either request drive applyMyBrandMenu. The animating flag makes slide
 * calls ignore each other until the running animation ends.
 */
package com.qualetra.app.widgets.lnb;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.qualetra.app.MainActivity;
import com.qualetra.app.R;
import com.qualetra.app.databinding.LnbLayoutBinding;
import com.qualetra.app.databinding.LnbTabItemBinding;
import com.qualetra.app.manager.ApiManager;
import com.qualetra.app.network.data.ApiResponse;
import com.qualetra.app.network.data.lnb.Lnb;
import com.qualetra.app.network.data.lnb.LnbData;
import com.qualetra.app.network.data.lnb.LnbLinks;
import com.qualetra.app.network.data.lnb.LnbMenu;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.widgets.base.BaseViewLayout;

import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LnbLayout extends BaseViewLayout implements View.OnClickListener
{
    private LnbLayoutBinding binding;
    /**
     * Holds color resource IDs, not resolved colors; applyMyBrandMenu hands one to each brand link
     * as its background.
     */
    private ArrayList<Integer> brandColors;
    private LnbActionAdapter listener;

    private LnbPagerAdapter pagerAdapter;

    private LnbMyBrandAdapter brandAdapter;
    private LnbMenuGroups menuGroups;

    /**
     * True while a slide animation runs. setSlideVisible and slideIn return early while it is set,
     * and it is cleared in onAnimationEnd or on an immediate hide.
     */
    private boolean animating;

    public LnbLayout(Context context) { super(context); }

    public LnbLayout(Context context, @Nullable AttributeSet attrs) { super(context, attrs); }

    public LnbLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    protected void init()
    {
        // Inflated without attaching, so it can be added below with explicit match-parent params.
        binding = LnbLayoutBinding.inflate(LayoutInflater.from(context), this, false);

        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        addView(binding.getRoot(), rootParams);

        binding.imgLnbLogo.setOnClickListener(this);

        binding.mainIbLnbClose.setOnClickListener(this);
        // The empty my-brand placeholder shows by default until applyMyBrandMenu decides
        // otherwise.
        binding.layoutNoMyBrand.setVisibility(View.VISIBLE);

        brandColors = new ArrayList<Integer>();
        brandColors.add(R.color.my_brand_color_1);
        brandColors.add(R.color.my_brand_color_2);
        brandColors.add(R.color.my_brand_color_3);
        brandColors.add(R.color.my_brand_color_4);
        brandColors.add(R.color.my_brand_color_5);
        brandColors.add(R.color.my_brand_color_6);

        animating = false;
    }

    public void setSlideVisible(boolean isVisible)
    {
        // Does nothing when the panel is already GONE or mid-animation, so a request on a hidden
        // panel is ignored.
        if(getVisibility() == GONE || animating) return;

        // With true, the panel is made visible, then the slide-out-to-left animation runs and
        // onAnimationEnd sets it GONE. With false, it is hidden at once with no animation.
        if(isVisible)
        {
            setVisibility(View.VISIBLE);

            animating = true;
            Animation slideOutToLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.slides_out_to_left);
            slideOutToLeftAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(View.GONE);
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
            startAnimation(slideOutToLeftAnimation);
        }
        else
        {
            setVisibility(View.GONE);
            animating = false;
        }
    }

    public void setup(FragmentManager fm, boolean bShowInfo, LnbActionAdapter lnbListener)
    {
        listener = lnbListener;

        brandAdapter = new LnbMyBrandAdapter(listener);
        binding.recyclerMyBrand.setHasFixedSize(true);
        binding.recyclerMyBrand.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerMyBrand.setAdapter(brandAdapter);
        // The strip stays hidden here; applyMyBrandMenu shows it once brands arrive.
        binding.recyclerMyBrand.setVisibility(View.GONE);

        // Iterate over the tabs and add them to the TabLayout
        ArrayList<String> tabs = new ArrayList<String>();
        // Tab order matters: index 0 is category and index 1 is brand, matching the page indexes
        // used by selectTab and updateTabLabels.
        tabs.add(getResources().getString(R.string.lnb_tab_category));
        tabs.add(getResources().getString(R.string.lnb_tab_brand));

        for (String tab : tabs)
        {
            LnbTabItemBinding tabItemBinding = LnbTabItemBinding.inflate(LayoutInflater.from(context));
            tabItemBinding.txtLnbTabItem.setText(tab);

            TabLayout.Tab tabItem = binding.tabLnb.newTab().setCustomView(tabItemBinding.getRoot());
            binding.tabLnb.addTab(tabItem);
        }

        // Listener to change the current item of the pager
        binding.tabLnb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Tab taps drive the pager, and the page change listener added below drives the
                // tab back, so each side keeps the other in sync.
                binding.pagerLnb.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        pagerAdapter = new LnbPagerAdapter(fm, bShowInfo, listener);
        binding.pagerLnb.setAdapter(pagerAdapter);
        // Disable swiping
        binding.pagerLnb.setPagingEnabled(false);

        // listener to be notified when the current page changes.
        binding.pagerLnb.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLnb));
    }



    public boolean isOpen()
    {
        // Open means VISIBLE. During slide-out the panel stays VISIBLE until the animation ends.
        return getVisibility() == View.VISIBLE;
    }

    public void bindData(@NonNull LnbData lnbData)
    {
        // The group object is reused across calls and emptied first, so each response replaces the
        // previous menus instead of adding to them.
        if(menuGroups == null) menuGroups = new LnbMenuGroups();

        menuGroups.clear();

        ArrayList<LnbMenu> menus = lnbData.getLnbMenus();
        DebugLog.debug("++ MakeLnbRecyclerViewData() = " + menus.size());

        for (LnbMenu menu : menus)
        {
            String nvgDivisionCd = menu.getNvgDivisionCd();     // 카테고리, 브랜드
            String nvgBrMenuCd = menu.getNvgBrMenuCd();         // 전시 영역

            // Display-area codes are matched ignoring case. Each known code stamps a sort order
            // equal to a row type constant, MY_BRND instead feeds the my-brand strip, and an
            // unknown code leaves the menu's existing sort order untouched.
            if(nvgBrMenuCd.equalsIgnoreCase("MY_BRND"))
            {
                applyMyBrandMenu(menu);
            }
            else if(nvgBrMenuCd.equalsIgnoreCase("BRND_LOGO"))
            {
                menu.setSortOrder(LnbListItem.LIST_ITEM_TYPE_LNB_BRAND_LOGO);
            }
            else if(nvgBrMenuCd.equalsIgnoreCase("LMSD_CTGRY"))
            {
                menu.setSortOrder(LnbListItem.LIST_ITEM_TYPE_LNB_CTGRY);
            }
            else if(nvgBrMenuCd.equalsIgnoreCase("STRTGY_CTGRY"))
            {
                menu.setSortOrder(LnbListItem.LIST_ITEM_TYPE_LNB_STRTGY_CTGRY);
            }
            else if(nvgBrMenuCd.equalsIgnoreCase("NPS_GOD"))
            {
                menu.setSortOrder(LnbListItem.LIST_ITEM_TYPE_LNB_ETC_LINK);
            }
            else if(nvgBrMenuCd.equalsIgnoreCase("NEW_MENU"))
            {
                menu.setSortOrder(LnbListItem.LIST_ITEM_TYPE_LNB_NEW_MENU);
            }
            else if(nvgBrMenuCd.equalsIgnoreCase("RECOMMEND_BRAND"))
            {
                menu.setSortOrder(LnbListItem.LIST_ITEM_TYPE_LNB_RECOMMEND_BRAND);
            }
            else if(nvgBrMenuCd.equalsIgnoreCase("BRND_SHOP_LIST"))
            {
                menu.setSortOrder(LnbListItem.LIST_ITEM_TYPE_LNB_BRAND_SHOP);
            }
            else if(nvgBrMenuCd.equalsIgnoreCase("SSF_DMSTC_BRND_LIST"))
            {
                menu.setSortOrder(LnbListItem.LIST_ITEM_TYPE_LNB_BRAND_LIST);
            }
            else if(nvgBrMenuCd.equalsIgnoreCase("SSF_OVSEA_BRND_LIST"))
            {
                menu.setSortOrder(LnbListItem.LIST_ITEM_TYPE_LNB_BRAND_OVERSEA);
            }
            else if(nvgBrMenuCd.equalsIgnoreCase("ALL_BRND"))
            {
                menu.setSortOrder(LnbListItem.LIST_ITEM_TYPE_LNB_ALL_BRAND);
            }

            // Division codes are compared case-sensitively, unlike the area codes above. A menu in
            // neither CATEGORY nor BRAND is dropped, while a MY_BRND menu is still grouped if its
            // division matches.
            if (nvgDivisionCd.equals("CATEGORY"))
                menuGroups.addCategoryMenu(menu);
            else if (nvgDivisionCd.equals("BRAND"))
                menuGroups.addBrandMenu(menu);
        }

        // Sorting uses LnbMenu's natural ordering and runs after every menu is added, so the pager
        // receives both lists in final order.
        menuGroups.sortMenus();

        pagerAdapter.setLnbData(menuGroups);

        // Inside MainActivity the panel opens on page 1, the brand tab; any other host context
        // opens on page 0.
        if (context instanceof MainActivity)
        {
            binding.pagerLnb.setCurrentItem(1);
        }
        else
        {
            binding.pagerLnb.setCurrentItem(0);
        }
    }

    private void applyMyBrandMenu(LnbMenu myBrand)
    {
        if (myBrand == null) return;

        // dataCount is how many links arrived and brandCount is the total reported by the menu.
        // Together they decide between the placeholder, the strip and a trailing view-more item.
        ArrayList<LnbLinks> lnks = myBrand.getAlLnbLinks();
        long brandCount = myBrand.getRealLinkCount();
        int dataCount = lnks.size();

        // 브랜드 정보가 없는 경우엔 관심브랜드버튼도 숨긴다.
        if (dataCount > 0)
        {
            // When no brands are counted but links are present, the first link supplies the
            // placeholder's text and its tap target.
            if (brandCount == 0)
            {
                // no My Brand(관심 브랜드)
                binding.layoutNoMyBrand.setVisibility(View.VISIBLE);
                binding.recyclerMyBrand.setVisibility(View.GONE);

                final String name = lnks.get(0).getName();
                final String url = lnks.get(0).getOutptLinkUrl();

                binding.txtNoMyBrand.setText(name);

                // An empty URL removes any listener left from an earlier call, so the placeholder
                // stops responding to taps.
                if (TextUtils.isEmpty(url))
                {
                    binding.layoutNoMyBrand.setOnClickListener(null);
                }
                else
                {
                    binding.layoutNoMyBrand.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The listener field is read at tap time, so whichever listener the
                            // latest setup call stored is the one notified.
                            if (listener != null) listener.onTargetClick("", url);
                        }
                    });
                }
            } else
            {
                binding.layoutNoMyBrand.setVisibility(View.GONE);
                binding.recyclerMyBrand.setVisibility(View.VISIBLE);

                int colorsCount = brandColors.size();
                int previousColor = -1;

                Random rand = new Random();
                ArrayList<LnbLinks> brands = new ArrayList<LnbLinks>();

                for (LnbLinks brand : lnks)
                {
                    // Picks a random color per brand; if it repeats the previous brand's color, it
                    // steps to the next index and wraps past the end. With six colors, a previous
                    // of 5 and a pick of 5 gives 6, which wraps to 0, so two neighbours never
                    // share a color.
                    int pickedIndex = rand.nextInt(colorsCount);

                    if (pickedIndex == previousColor)
                    {
                        if (++pickedIndex >= colorsCount)
                            pickedIndex = 0;
                    }

                    previousColor = pickedIndex;

                    int colorResid = brandColors.get(pickedIndex);
                    brand.setBackground(colorResid);

                    // Every received link is flagged as a my-brand item and not as a view-more
                    // item before it goes to the adapter.
                    brand.setMyBrandYn(true);
                    brand.setViewMoreYn(false);

                    // my brand view를 append 해준다.
                    brands.add(brand);
                }

                // 전체 개수보다 적게 내려온 경우 더보기 아이템을 추가한다.
                String urlMore = myBrand.getOutptLinkUrl();
                // A view-more item is appended only when fewer links arrived than the total and a
                // more URL exists. For example, 10 links with a total of 25 add one item carrying
                // just that URL.
                if (dataCount < brandCount && !TextUtils.isEmpty(urlMore))
                {
                    LnbLinks linkMore = new LnbLinks();
                    linkMore.setViewMoreYn(true);
                    linkMore.setOutptLinkUrl(urlMore);
                    brands.add(linkMore);
                }
                // Hands the whole list, including any view-more item, to the strip adapter created
                // in setup.
                brandAdapter.setItems(brands);
            }
            // The my-brand section shows whenever at least one link arrived, whether the
            // placeholder or the strip was chosen.
            binding.layoutMyBrand.setVisibility(VISIBLE);
        } else
        {
            // With no links at all, the whole section is hidden, placeholder included.
            binding.layoutMyBrand.setVisibility(View.GONE);
        }
    }

    public void requestLnb2(String categoryCode, String brandCode, String isShopping)
    {
        DebugLog.error("bigEvent", "(중요) requestLnb(...) 호출");

        ApiManager apiManager = ApiManager.sharedManager();
        // Runs asynchronously. Only a body with non-null data reaches bindData; failures and empty
        // bodies are ignored, so the panel keeps its earlier menus.
        apiManager.getLnb2(categoryCode, brandCode, isShopping, new Callback<Lnb>()
        {
            @Override
            public void onResponse(Call<Lnb> call, Response<Lnb> response)
            {
                Lnb data = response.body();
                if (data != null && data.getData() != null)
                {
                    bindData(data.getData());
                }
            }

            @Override
            public void onFailure(Call<Lnb> call, Throwable t) { }
        });
    }

    public void requestMyBrand()
    {
        ApiManager apiManager = ApiManager.sharedManager();
        apiManager.getMyBrand2(new Callback<ApiResponse<LnbData>>()
        {
            @Override
            public void onResponse(Call<ApiResponse<LnbData>> call, Response<ApiResponse<LnbData>> response)
            {
                // Scrolls the strip back to its start before new data is applied, even when the
                // body turns out empty.
                binding.recyclerMyBrand.scrollToPosition(0);

                if (response.body() != null && response.body().getData() != null)
                {
                    // Only the first MY_BRND menu is applied. Other menus in this response are
                    // ignored, and the page data from requestLnb2 stays as it is.
                    for (LnbMenu menu : response.body().getData().getLnbMenus())
                    {
                        String cd = menu.getNvgBrMenuCd();
                        if (cd.equalsIgnoreCase("MY_BRND"))
                        {
                            applyMyBrandMenu(menu);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<LnbData>> call, Throwable t) { }
        });
    }

    /**
     * Only the pager is set; the page change listener from setup moves the tab to match.
     */
    public void selectTab(boolean isCategory)
    {
        // isCategory 가 true 일 경우 -> Category Tab
        // isCategory 가 false 일 경우 -> Brand Tab
        if (isCategory)
            binding.pagerLnb.setCurrentItem(0);
        else
            binding.pagerLnb.setCurrentItem(1);
    }

    public void slideIn()
    {
        // Ignored when already visible or mid-animation. The view is made visible before the
        // animation starts so the slide-in is drawn.
        if (getVisibility() == VISIBLE || animating) return;

        setVisibility(View.VISIBLE);

        animating = true;
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slides_in_from_left);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // The panel stays visible after sliding in; only the flag is reset.
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        startAnimation(animation);
    }

    @Override
    public void onClick(View v)
    {
        // Only the logo and the close button are registered in init, and both forward the tapped
        // view to the listener.
        switch (v.getId())
        {
            case R.id.imgLnbLogo:
            case R.id.main_ib_lnb_close:
                if (listener != null) listener.onClick(v);
                break;
            default:
                break;
        }
    }

    // refresh tab fragment;
    public void refreshPage(String brandCode, boolean isShopping)
    {
        // The null check lets this run before setup without failing.
        if (pagerAdapter != null) pagerAdapter.updateMyBrand(brandCode, isShopping);
    }

    /**
     * LNB 탭의 Text를 다시 설정한다.
     */
    public void updateTabLabels()
    {
        // Labels are reapplied from string resources by index, with index 0 as category and every
        // later tab as brand, so this depends on the tab order from setup.
        int tabCount = binding.tabLnb.getTabCount();

        if (tabCount > 0)
        {
            for (int i = 0; i < tabCount; i++)
            {
                TabLayout.Tab tab = binding.tabLnb.getTabAt(i);
                if (tab != null)
                {
                    TextView tv = tab.getCustomView().findViewById(R.id.txtLnbTabItem);

                    if (tv != null)
                    {
                        if (i == 0)
                            tv.setText(R.string.lnb_tab_category);
                        else
                            tv.setText(R.string.lnb_tab_brand);
                    }
                }
            }
        }
    }
}
