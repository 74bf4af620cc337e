/*
 * Builds and maintains the flat row list behind a side-menu RecyclerView, turning LnbMenu sections
 * into LnbListItem rows and expanding or collapsing a category tree in place. buildItems fills the
 * inherited items list from menus, and in brand mode it pre-opens the path to the activity's
 * current category. onCreateView then hands that same list to the adapter. After that, the click
 * callback from createClickListener edits items directly and reports each insert or removal to the
 * adapter. openMenus records which category rows are expanded and at what depth, so opening one
 * branch can first close its siblings and any deeper branches.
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
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.activity.BaseGnbActivity;
import com.qualetra.app.databinding.LnbFragmentBinding;
import com.qualetra.app.network.data.lnb.LnbCtgries;
import com.qualetra.app.network.data.lnb.LnbLinks;
import com.qualetra.app.network.data.lnb.LnbMenu;
import com.qualetra.app.network.data.lnb.LnbMenuItem;
import com.qualetra.app.utils.DebugLog;

import java.util.ArrayList;

/**
 * Side-menu tab that shows categories as an expandable tree inside one flat list. Expansion
 * searches categories forward from a category's index, so children are expected to be listed after
 * their parent. Each category row stores its index into categories as its position.
 */
public class LnbMenuFragment extends LnbTabFragment {

    /** 전체 카테고리 리스트 */
    private ArrayList<LnbCtgries> categories;

    /** 현재 열려 있는 카테고리 메뉴 목록 */
    private ArrayList<LnbMenuItem> openMenus;

    /**
     * Created in onCreateView with SNAP_TO_START, so an opened category scrolls to the top of the
     * list. The same instance is retargeted on every open.
     */
    private RecyclerView.SmoothScroller smoothScroller;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them.
     */
    public LnbMenuFragment() {}

    /**
     * Most callbacks only forward to the inherited listener after a null check. The
     * two-argument-heavy onClick instead edits items and openMenus itself, and every change is
     * reported to the adapter row by row.
     */
    private LnbActionAdapter createClickListener() {
        return new LnbActionAdapter() {
            @Override
            public void onTargetClick(String targetCode, String targetName) {
                notifySelection(targetCode, targetName);
            }

            @Override
            public void onMenuClick(String menuNo) {
                if(listener != null) {
                    listener.onMenuClick(menuNo);
                }
            }

            @Override
            public void onMoveScrollTop() {

            }

            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onClick(view);
                }
            }

            // Three cases are handled. isLink forwards the URL with an empty title. isOpenClose
            // means the clicked category is already open and is being closed. Otherwise the
            // category at clickedPosition is opened, and its children are inserted below it.
            @Override
            public void onClick(String linkUrl, String ctgryNo, int clickedPosition, int ctgryIndex, boolean isLink, boolean isOpenClose) {
                if (openMenus == null) {
                    openMenus = new ArrayList<>();
                }
                if(isLink) {
                    DebugLog.debug(">> onClick :: OutputLinkUrl = "+linkUrl);
                    notifyUrlClick("", linkUrl);
                }
                else {
                    if (isOpenClose) {
                        DebugLog.debug(">> ############# dspCtgryNo (Close Menu) = "+ctgryNo + " , position="+clickedPosition);

                        // Closing pops openMenus from the newest entry until the entry for ctgryNo
                        // itself is removed. Branches opened deeper after it are dropped too; for
                        // example, [A depth 1, B depth 2] loses B and then A when A closes.
                        if (clickedPosition < items.size() && items.get(clickedPosition).getObj() instanceof LnbCtgries) {
                            LnbCtgries ctg = (LnbCtgries) items.get(clickedPosition).getObj();
                            ctg.setChildOpen(false);
                            for (int i = openMenus.size() - 1; i >= 0; i--) {
                                String category = openMenus.get(i).getDspCtgryNo();
                                openMenus.remove(i);
                                if (category.equals(ctgryNo))
                                    break;
                            }
                        }
                        // This runs even when the clicked row is not a category, so rows matching
                        // ctgryNo are still removed.
                        removeChildRows(clickedPosition, ctgryNo);
                        return;
                    }
                    DebugLog.debug(">> ############# dspCtgryNo (Open Menu) = "+ctgryNo + " , position="+clickedPosition);

                    // Starts as the clicked row and moves up by the number of rows removed above
                    // it when other branches collapse.
                    int position= clickedPosition;


                    LnbCtgries parent = null;
                    if (position < items.size() && items.get(position).getObj() instanceof LnbCtgries) {
                        parent = (LnbCtgries) items.get(position).getObj();
                        parent.setChildOpen(true);

                        // Walks open branches from newest to oldest and collapses any at the same
                        // depth as the new parent or deeper. It stops after the same-depth one, so
                        // shallower ancestors stay open. Example: A at row 2 is open with 5 rows
                        // under it, and C at row 10 is clicked. A's 5 rows are removed, and since
                        // 10 > 2, position becomes 5.
                        for (int i = openMenus.size() - 1; i >= 0; i--) {
                            LnbMenuItem item = openMenus.get(i);
                            String dspCtgryNo = item.getDspCtgryNo();
                            int idx = item.getItemPosition();
                            if (item.getCtgryDpthCd() >= parent.getCtgryDpthCd()) {
                                int rows = removeChildRows(idx, dspCtgryNo);
                                openMenus.remove(i);

                                if (position > idx) {
                                    position = position - rows;
                                }
                                // 동일 뎁스 까지만 삭제처리
                                if (item.getCtgryDpthCd() == parent.getCtgryDpthCd())
                                    break;
                            }
                        }

                        // Open 한 Menu 저장
                        LnbMenuItem menuItem = new LnbMenuItem();
                        // The adjusted row index is stored so a later collapse starts removing at
                        // the right row.
                        menuItem.copy(parent);
                        menuItem.setItemPosition(position);
                        openMenus.add(menuItem);

                        DebugLog.debug(">> ########## Add OpenMenuList ::: " + position + " -> " + parent.getDspCtgryNm() + ", " + parent.getDspCtgryNo());
                    }


                    // notify
                    adapter.notifyItemRangeChanged(position, 1);

                    // Without a layout manager this falls back to the RecyclerView's own smooth
                    // scroll, which gets no start snapping.
                    RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        binding.recyclerView.smoothScrollToPosition(position); // 레이아웃 매니저가 없을 때 기본 스크롤 동작
                    } else {
                        smoothScroller.setTargetPosition(position);
                        layoutManager.startSmoothScroll(smoothScroller);
                    }

                    // Offset below position where the next row goes. It grows after each insert so
                    // rows keep their source order. Example: with position 4 and a depth-1 parent,
                    // the top divider goes to 5, two children go to 6 and 7, and the end divider
                    // goes to 8.
                    int addDepth = 1;

                    // case depth1 -> divider...
                    if (parent != null && parent.getCtgryDpthCd() == 1) {
                        // Depth-1 parents get divider pseudo-categories above and below their
                        // children. Their numbers embed the parent's number, which is what lets
                        // removeChildRows match and remove them on close.
                        LnbCtgries item = new LnbCtgries();
                        item.setCategoryCode("DIVIDER");
                        item.setDspCtgryNo("DIVIDER_TOP_" + parent.getDspCtgryNo());
                        item.setCtgryDpthCd(parent.getCtgryDpthCd());
                        item.setUpperDspCtgryNo(parent.getDspCtgryNo());

                        LnbListItem listItem = new LnbListItem();
                        listItem.setObj(item);
                        listItem.setPosition(ctgryIndex);
                        listItem.setType(LnbListItem.LIST_ITEM_TYPE_LNB_CTGRY);
                        items.add(position + addDepth, listItem);

                        adapter.notifyItemInserted(position + addDepth);
                        addDepth++;
                    }

                    // Only direct children are taken (upper number equals ctgryNo), scanning from
                    // ctgryIndex to the end of categories. Unlike addCategoryRows, this scan does
                    // not stop at the next sibling.
                    for (int i = ctgryIndex; i < categories.size(); i++) {
                        LnbCtgries ctg = categories.get(i);
                        if(ctg.getUpperDspCtgryNo().equals(ctgryNo)) {
                            LnbListItem listItem = new LnbListItem();
                            listItem.setObj(ctg);
                            listItem.setPosition(i);
                            listItem.setType(LnbListItem.LIST_ITEM_TYPE_LNB_CTGRY);
                            items.add(position + addDepth, listItem);

                            adapter.notifyItemInserted(position + addDepth);
                            addDepth++;
                        }
                    }

                    if (parent != null && parent.getCtgryDpthCd() == 1) {
                        LnbCtgries item = new LnbCtgries();
                        item.setCategoryCode("DIVIDER");
                        item.setDspCtgryNo("DIVIDER_END_" + parent.getDspCtgryNo());
                        item.setCtgryDpthCd(parent.getCtgryDpthCd());
                        item.setUpperDspCtgryNo(parent.getDspCtgryNo());

                        LnbListItem listItem = new LnbListItem();
                        listItem.setObj(item);
                        // This position is an offset from ctgryIndex, not an index into
                        // categories.
                        listItem.setPosition(ctgryIndex + addDepth);
                        listItem.setType(LnbListItem.LIST_ITEM_TYPE_LNB_CTGRY);
                        items.add(position + addDepth, listItem);

                        adapter.notifyItemInserted(position + addDepth);
                    }
                }
            }

            @Override
            public void onGoodsClick(String gdlstTypCd, String imgUrl, String url1, String url2, int position) {
                super.onGoodsClick(gdlstTypCd, imgUrl, url1, url2, position);
            }

            // The default handling runs first. The link's target code is then reported in the name
            // argument, with an empty code.
            @Override
            public void onLinkClick(String targetCode) {
                super.onLinkClick(targetCode);
                notifySelection("", targetCode);
            }
        };
    }

    /**
     * Events are dropped silently when no listener is set. The same holds for notifyUrlClick.
     */
    private void notifySelection(String targetCode, String targetName){
        if(listener != null) {
            listener.onTargetClick(targetCode, targetName);
        }
    }

    private void notifyUrlClick(String title, String url){
        if(listener != null) {
            listener.onAction(title, url);
        }
    }

    /** 하위 카테고리 행을 닫고 제거한 뒤, 제거된 행 수를 반환한다. */
    private int removeChildRows(int start, String dspCtgryNo) {
        // Counts removed rows; the open path subtracts this from positions below a collapsed
        // branch.
        int i = 0;

        // A negative start or an empty number changes nothing and returns 0.
        if (start < 0 || TextUtils.isEmpty(dspCtgryNo)) {
            return i;
        }

        adapter.notifyItemRangeChanged(start, 1);

        // Walks backward from the end so each removal does not shift indexes still to be visited.
        // Rows before start are never touched.
        for (int j = items.size() - 1; j >= start; j--) {
            if (!(items.get(j).getObj() instanceof LnbCtgries)) {
                continue;
            }

            LnbCtgries ctg = (LnbCtgries) items.get(j).getObj();
            if (ctg == null)
                continue;

            String categoryNo = ctg.getDspCtgryNo();
            if (!TextUtils.isEmpty(categoryNo)) {
                // The category's own row stays in the list and is only marked closed.
                if (categoryNo.equals(dspCtgryNo)) {
                    ctg.setChildOpen(false);
                    continue;
                }
                // This is a substring match: any later row whose number contains dspCtgryNo is
                // closed and removed. For example, closing 100 removes DIVIDER_TOP_100 and
                // DIVIDER_END_100.
                if  (categoryNo.contains(dspCtgryNo)) {
                    ctg.setChildOpen(false);
                    items.remove(j);
                    adapter.notifyItemRemoved(j);
                    i++;
                }
            }
        }
        return i;
    }

    /**
     * Rebuilds items from scratch in menu order, and each section code picks the row type. Section
     * codes match without regard to case, and unknown codes add nothing. If menus is null, items
     * is left empty.
     */
    @Override
    protected void buildItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();

        if(menus == null) {
            return;
        }

        for(LnbMenu lnb : menus) {
            String menuCode = lnb.getNvgBrMenuCd();
            // 브랜드로고(brnd_logo)
            if(menuCode.equalsIgnoreCase("BRND_LOGO")) {
                // A logo row is added only when it has links; updateBrandYn later reads the first
                // of them.
                if(lnb.getAlLnbLinks().size() > 0) {
                    LnbListItem listItem = new LnbListItem();
                    listItem.setObj(lnb);
                    listItem.setPosition(0);
                    listItem.setType(LnbListItem.LIST_ITEM_TYPE_LNB_BRAND_LOGO);
                    items.add(listItem);
                }
            }
            // 1단 카테고리(lmsd_ctgry)
            else if(menuCode.equalsIgnoreCase("LMSD_CTGRY")) {
                // The category section always gets a spacer first, even when it has no categories.
                addEmptyRow(25);

                categories = lnb.getAlLnbCtgries();

                if (openMenus == null) {
                    openMenus = new ArrayList<>();
                }
                // Old open state refers to rows that are being rebuilt, so it is dropped.
                openMenus.clear();

                ArrayList<String> category = new ArrayList<>();
                int ctgryDpthCd = 0;
                String dspCtgryNo = "";
                if (context instanceof BaseGnbActivity) {
                    dspCtgryNo = ((BaseGnbActivity)context).getDisplayCategoryNo();
                }

                // One backward pass collects the path from the selected category up to its root.
                // Each time a category matches selectedNo, it is prepended and selectedNo moves to
                // its parent. Example: C (depth 3) under B under A gives [A, B, C] with depth 1
                // last seen. If the walk never reaches depth 1, the path is discarded. Every
                // category's selected flag is reset here, and only the exact match is set.
                if(brandMode && !TextUtils.isEmpty(dspCtgryNo)) {
                    String selectedNo = dspCtgryNo;

                    for(int count = categories.size() - 1; count >= 0; count--) {
                        LnbCtgries ctg = categories.get(count);
                        String number = ctg.getDspCtgryNo();

                        // mark the selected category
                        boolean selected = number.equals(dspCtgryNo);
                        ctg.setSelected(selected);
                        if (selected)
                            DebugLog.debug("Selected Item :: " + ctg.getDspCtgryNm() + " :: " + number);

                        if(ctg.getDspCtgryNo().equals(selectedNo)) {
                            category.add(0, ctg.getDspCtgryNo());
                            ctgryDpthCd = ctg.getCtgryDpthCd();
                            selectedNo = ctg.getUpperDspCtgryNo();
                        }
                    }
                    if (ctgryDpthCd != 1) {
                        category.clear();
                    }
                }

                // Only depth-1 categories become top-level rows. Deeper ones appear through
                // expansion.
                for(int i=0; i<categories.size(); i++) {
                    LnbCtgries ctgry = categories.get(i);

                    // only show depth1
                    if (ctgry.getCtgryDpthCd() != 1)
                        continue;

                    LnbListItem listItem = new LnbListItem();
                    listItem.setObj(ctgry);
                    listItem.setPosition(i);
                    listItem.setType(LnbListItem.LIST_ITEM_TYPE_LNB_CTGRY);
                    items.add(listItem);

                    // The path needs at least two entries, so a selected depth-1 category is only
                    // highlighted and not opened.
                    if(category.size() > 1) {
                        if(ctgry.getDspCtgryNo().equals(category.get(0))) {
                            ctgry.setChildOpen(true);

                            // Open 한 Menu 저장
                            LnbMenuItem menuItem = new LnbMenuItem();
                            menuItem.copy(ctgry);
                            // The row just added is the root, so its index is items.size() - 1.
                            menuItem.setItemPosition(items.size()-1);
                            openMenus.add(menuItem);

                            String dspCtgryNo2 = category.get(0);
                            {
                                LnbCtgries item = new LnbCtgries();
                                item.setCategoryCode("DIVIDER");
                                item.setDspCtgryNo("DIVIDER_TOP_" + dspCtgryNo2);
                                item.setCtgryDpthCd(1);
                                item.setUpperDspCtgryNo(dspCtgryNo2);

                                LnbListItem li = new LnbListItem();
                                li.setObj(item);
                                li.setPosition(i);
                                li.setType(LnbListItem.LIST_ITEM_TYPE_LNB_CTGRY);
                                items.add(li);
                            }

                            // Passing depth 1 makes addCategoryRows use path entry 0, the root, as
                            // the parent. The scan starts just after the root in categories.
                            addCategoryRows(i+1, ctgry.getCtgryDpthCd(), category);

                            {
                                LnbCtgries item = new LnbCtgries();
                                item.setCategoryCode("DIVIDER");
                                item.setDspCtgryNo("DIVIDER_END_" + dspCtgryNo2);
                                item.setCtgryDpthCd(1);
                                item.setUpperDspCtgryNo(dspCtgryNo2);

                                LnbListItem li = new LnbListItem();
                                li.setObj(item);
                                li.setPosition(items.size() - 1);
                                li.setType(LnbListItem.LIST_ITEM_TYPE_LNB_CTGRY);
                                items.add(li);
                            }

                        }
                    }
                }
            }
            // 전략카테고리(strtgy_ctgry)
            else if(menuCode.equalsIgnoreCase("STRTGY_CTGRY")) {
                // One row per link, with the link's index as its position.
                ArrayList<LnbLinks> links = lnb.getAlLnbLinks();
                if(links.size() > 0) {
                    addEmptyRow(30);
                    for(int i=0; i<links.size(); i++) {
                        LnbListItem listItem = new LnbListItem();
                        listItem.setObj(links.get(i));
                        listItem.setPosition(i);
                        listItem.setType(LnbListItem.LIST_ITEM_TYPE_LNB_STRTGY_CTGRY);
                        items.add(listItem);
                    }
                }
            }
            // nps_god
            else if(menuCode.equalsIgnoreCase("NPS_GOD")) {
                // Adds up to two rows, each wrapping a whole link list in a new LnbMenu. The
                // second row's position is 1 only when the first row exists.
                ArrayList<LnbLinks> links = lnb.getAlLnbLinks();
                ArrayList<LnbLinks> etcLinks = lnb.getAlEtcLinks();
                if(links.size() > 0 || etcLinks.size() > 0) {
                    addEmptyRow(30);

                    int addNo = 0;
                    if (links.size() > 0) {
                        LnbMenu linksItem = new LnbMenu();
                        linksItem.setAlLnbLinks(links);

                        LnbListItem listItem = new LnbListItem();
                        listItem.setObj(linksItem);
                        listItem.setPosition(0);
                        listItem.setType(LnbListItem.LIST_ITEM_TYPE_LNB_ETC_LINK);
                        items.add(listItem);

                        addNo = 1;
                    }

                    if (etcLinks.size() > 0) {
                        LnbMenu linksItem = new LnbMenu();
                        linksItem.setAlLnbLinks(etcLinks);

                        LnbListItem listItem = new LnbListItem();
                        listItem.setObj(linksItem);
                        listItem.setPosition(addNo);
                        listItem.setType(LnbListItem.LIST_ITEM_TYPE_LNB_ETC_LINK);
                        items.add(listItem);
                    }
                }
            }
            // NEW MENU(new_menu)
            else if(menuCode.equalsIgnoreCase("NEW_MENU")) {
                // Same as the strategy section, with a smaller spacer and the new-menu row type.
                ArrayList<LnbLinks> links = lnb.getAlLnbLinks();
                if(links.size() > 0) {
                    addEmptyRow(10);
                    for(int i=0; i<links.size(); i++) {
                        LnbListItem listItem = new LnbListItem();
                        listItem.setObj(links.get(i));
                        listItem.setPosition(i);
                        listItem.setType(LnbListItem.LIST_ITEM_TYPE_LNB_NEW_MENU);
                        items.add(listItem);
                    }
                }
            }
        }

        // Trailing spacer after all sections.
        addEmptyRow(50);

    }

    /** 선택된 카테고리 경로를 따라 하위 카테고리 행을 재귀적으로 추가한다. */
    private void addCategoryRows(int addPosition, int target, ArrayList<String> category) {
        // not yet selection
        if (category == null)
            return;

        // target is the parent's depth. selected is the path entry at that depth, and next is the
        // path entry to open one level down. Example with [A, B, C] and target 1: A's children are
        // added and B is opened. The recursion with target 2 adds B's children, and C is shown but
        // not opened, because target + 1 = 3 is not less than 3.
        int length = category.size();
        String selected = "";
        if (target - 1 >= 0 && target - 1 < length) {
            selected = category.get(target - 1);
        }

        if(categories != null && !TextUtils.isEmpty(selected)) {
            String next = "";
            if (target > 0 && target < length) {
                next = category.get(target);
            }
            // Scans forward for direct children of selected. A deeper non-child is skipped, since
            // it belongs under an earlier child. The first category at depth target or shallower
            // ends the scan, because it lies outside the parent's subtree.
            for (int i = addPosition; i < categories.size(); i++) {
                LnbCtgries ctg = categories.get(i);
                if (ctg.getUpperDspCtgryNo().equals(selected)) {
                    LnbListItem listItem = new LnbListItem();
                    listItem.setObj(ctg);
                    listItem.setPosition(i);
                    listItem.setType(LnbListItem.LIST_ITEM_TYPE_LNB_CTGRY);
                    items.add(listItem);

                    if (!TextUtils.isEmpty(next) && next.equals(ctg.getDspCtgryNo()) && (target + 1) < length) {
                        // set child open status
                        if (!ctg.isLeafCategory()) {
                            ctg.setChildOpen(true);
                            // Open 한 Menu 저장
                            LnbMenuItem menuItem = new LnbMenuItem();
                            menuItem.copy(ctg);
                            menuItem.setItemPosition(items.size() - 1);
                            openMenus.add(menuItem);
                        }

                        // to recurrence
                        addCategoryRows(i + 1, target + 1, category);
                    }

                } else {
                    if (ctg.getCtgryDpthCd() > target)
                        continue;
                    break;
                }
            }
        }
    }

    /**
     * Updates only the first brand-logo row whose first link has brndId, then redraws the whole
     * list.
     */
    @Override
    public void updateBrandYn(String brndId, boolean myBrndYn) {
        if (items == null || TextUtils.isEmpty(brndId))
            return;

        for (LnbListItem item : items) {
            if (item.getType() != LnbListItem.LIST_ITEM_TYPE_LNB_BRAND_LOGO)
                continue;

            if (!(item.getObj() instanceof LnbMenu))
                continue;

            ArrayList<LnbLinks> links = ((LnbMenu)item.getObj()).getAlLnbLinks();
            if (links.size() > 0) {
                LnbLinks link = links.get(0);
                if (brndId.equals(link.getBrndId())) {
                    // -99 marks a count that failed to parse. The count is then left as is, but
                    // the flag is still updated.
                    int number = -99;
                    try {
                        String myBrandCount = link.getMyBrandCount();
                        number = TextUtils.isEmpty(myBrandCount) ? 0 : Integer.parseInt(myBrandCount);
                    }
                    catch(Exception e) {}

                    if (number != -99) {
                        if (myBrndYn) {
                            // Adds one and falls back to 1 if the sum is negative, for example
                            // when the stored count is negative. Removing floors at 0, so 3 with
                            // true gives 4, and 0 with false stays 0.
                            number = (number + 1 >= 0) ? number + 1 : 1;
                        } else {
                            number--;
                            if (number < 0)
                                number = 0;
                        }

                        link.setMyBrandCount(String.valueOf(number));
                    }
                    link.setMyBrandYn(myBrndYn);
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Binding and scroller must exist before the adapter is set, since the click callback uses
        // both. The adapter receives the same items instance that buildItems fills and the
        // callback later mutates.
        binding = LnbFragmentBinding.inflate(LayoutInflater.from(context), container, false);
        smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        buildItems();
        adapter = new LnbAdapter(items, createClickListener());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    /**
     * menus is read by buildItems, and listener receives forwarded clicks. Both are passed to and
     * held by the superclass.
     */
    public LnbMenuFragment(ArrayList<LnbMenu> menus, LnbActionAdapter listener) {
        super(menus, listener);
    }

}
