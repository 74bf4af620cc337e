/*
 * Turns the root view of an inflated layout into its typed binding object for 74 layouts, and
 * converts between layout tags, layout resource ids and binding-variable ids. A caller passes an
 * R.layout id. INTERNAL_LAYOUT_ID_LOOKUP converts it to a dense local number from 1 to 74. A
 * switch on that number then checks the root view's tag and builds the matching binding class.
 * Numbers 1 to 50 are handled in getDataBinder and 51 to 74 in internalGetViewDataBinding1. Two
 * nested holder classes keep the tag-to-layout map read by getLayoutId and the single
 * variable-name entry read by convertBrIdToString.
 */
package com.qualetra.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.databinding.ActivityOptionSelectorBinding;
import com.qualetra.app.databinding.ActivityPopupWebviewBinding;
import com.qualetra.app.databinding.ActivityWebviewBigEventBindingImpl;
import com.qualetra.app.databinding.ActivityWebviewCommunityBinding;
import com.qualetra.app.databinding.ActivityWebviewDetailBindingImpl;
import com.qualetra.app.databinding.ActivityWebviewPaymentBindingImpl;
import com.qualetra.app.databinding.ActivityWebviewScreenBinding;
import com.qualetra.app.databinding.CategoryGoodsItemBindingImpl;
import com.qualetra.app.databinding.CategoryProductItemBinding;
import com.qualetra.app.databinding.DialogResultBindingImpl;
import com.qualetra.app.databinding.FragmentFnbLinkBinding;
import com.qualetra.app.databinding.FragmentLnbLayoutBinding;
import com.qualetra.app.databinding.IncPopupTopAreaBinding;
import com.qualetra.app.databinding.KeywordRankItemBinding;
import com.qualetra.app.databinding.LayoutCategoryBannerItemBinding;
import com.qualetra.app.databinding.LayoutCategoryDividerBinding;
import com.qualetra.app.databinding.LayoutCategoryEmptyGoodsBindingImpl;
import com.qualetra.app.databinding.LayoutCategoryFilterListBinding;
import com.qualetra.app.databinding.LayoutCategoryFooterBinding;
import com.qualetra.app.databinding.LayoutCategoryGoodsLabelBinding;
import com.qualetra.app.databinding.LayoutCategoryGoodsListBindingImpl;
import com.qualetra.app.databinding.LayoutCategoryNaviListBinding;
import com.qualetra.app.databinding.LayoutCategoryRecommendItemBinding;
import com.qualetra.app.databinding.LayoutCategoryRecommendLabelBinding;
import com.qualetra.app.databinding.LayoutCategoryRecommendListBinding;
import com.qualetra.app.databinding.LayoutCategorySortItemBinding;
import com.qualetra.app.databinding.LayoutCommonBannerBinding;
import com.qualetra.app.databinding.LayoutCommonFnbBinding;
import com.qualetra.app.databinding.LayoutCommonFooterBinding;
import com.qualetra.app.databinding.LayoutCommonGnbBindingImpl;
import com.qualetra.app.databinding.LayoutCommonIndicatorBinding;
import com.qualetra.app.databinding.LayoutCommonLnbBinding;
import com.qualetra.app.databinding.LayoutCommonLnbWebBindingImpl;
import com.qualetra.app.databinding.LayoutCommonViewBindingImpl;
import com.qualetra.app.databinding.LayoutOptionSelectorBindingImpl;
import com.qualetra.app.databinding.LayoutPopupCloseBinding;
import com.qualetra.app.databinding.LayoutSearchViewBinding;
import com.qualetra.app.databinding.ListItemCategoryColorchipBinding;
import com.qualetra.app.databinding.ListItemCategoryIconBinding;
import com.qualetra.app.databinding.ListItemCategoryNaviListItemBinding;
import com.qualetra.app.databinding.ListItemCategoryPopupNaviListBinding;
import com.qualetra.app.databinding.ListItemCategoryPopupSortListBindingImpl;
import com.qualetra.app.databinding.ListItemCategorySelectedfilterBinding;
import com.qualetra.app.databinding.ListItemFnbIndicatorBinding;
import com.qualetra.app.databinding.ListItemFnbLinkBinding;
import com.qualetra.app.databinding.ListItemGiftPriceBindingImpl;
import com.qualetra.app.databinding.ListItemGnbNavigatorBindingImpl;
import com.qualetra.app.databinding.ListItemGnbTabBinding;
import com.qualetra.app.databinding.ListItemLnbAiListBinding;
import com.qualetra.app.databinding.ListItemLnbAiListItemBinding;
import com.qualetra.app.databinding.ListItemLnbBrandAllBinding;
import com.qualetra.app.databinding.ListItemLnbBrandListBinding;
import com.qualetra.app.databinding.ListItemLnbBrandLogoBinding;
import com.qualetra.app.databinding.ListItemLnbBrandShopBinding;
import com.qualetra.app.databinding.ListItemLnbBrandTitleBindingImpl;
import com.qualetra.app.databinding.ListItemLnbCategoryViewBinding;
import com.qualetra.app.databinding.ListItemLnbEmptyRowBinding;
import com.qualetra.app.databinding.ListItemLnbEtcLinkBinding;
import com.qualetra.app.databinding.ListItemLnbLinkMenuBindingImpl;
import com.qualetra.app.databinding.ListItemLnbMyBrandBinding;
import com.qualetra.app.databinding.ListItemLnbNewMenuBinding;
import com.qualetra.app.databinding.ListItemLnbTabBinding;
import com.qualetra.app.databinding.ListItemOptionSelectorBinding;
import com.qualetra.app.databinding.ListItemSearchBrandShopListCompleteBinding;
import com.qualetra.app.databinding.ListItemSearchCompleteBinding;
import com.qualetra.app.databinding.ListItemSearchLatestBinding;
import com.qualetra.app.databinding.ListItemSearchRecommendBindingImpl;
import com.qualetra.app.databinding.PopupCategoryNavigatorBindingImpl;
import com.qualetra.app.databinding.PopupCategorySortBindingImpl;
import com.qualetra.app.databinding.PopupGnbNavigatorBindingImpl;
import com.qualetra.app.databinding.PopupSearchCameraBindingImpl;
import com.qualetra.app.databinding.ViewItemCategoryListBigBinding;
import com.qualetra.app.databinding.ViewItemCategoryMidListBinding;
import com.qualetra.app.databinding.ViewItemCategoryRecommendlistBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper. It answers binding requests for this package's
 * layouts and lists the base adapters mapper as its one dependency through collectDependencies.
 * Its only state is static lookup tables, which are filled in static initializers and read by the
 * methods below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run densely from 1 to 74, in alphabetical order of layout name. 0 is never
   * assigned, because SparseIntArray.get returns 0 for an absent key, so 0 means "not a registered
   * layout". If the numbers are ever renumbered, each one must still match its put in the static
   * block and its case in the switches.
   */
  private static final int LAYOUT_ACTIVITYOPTIONSELECTOR = 1;

  private static final int LAYOUT_ACTIVITYPOPUPWEBVIEW = 2;

  private static final int LAYOUT_ACTIVITYWEBVIEWBIGEVENT = 3;

  private static final int LAYOUT_ACTIVITYWEBVIEWCOMMUNITY = 4;

  private static final int LAYOUT_ACTIVITYWEBVIEWDETAIL = 5;

  private static final int LAYOUT_ACTIVITYWEBVIEWPAYMENT = 6;

  private static final int LAYOUT_ACTIVITYWEBVIEWSCREEN = 7;

  private static final int LAYOUT_DIALOGRESULT = 8;

  private static final int LAYOUT_FRAGMENTFNBLINK = 9;

  private static final int LAYOUT_FRAGMENTLNBLAYOUT = 10;

  private static final int LAYOUT_INCPOPUPTOPAREA = 11;

  private static final int LAYOUT_LAYOUTCATEGORYBANNERITEM = 12;

  private static final int LAYOUT_LAYOUTCATEGORYDIVIDER = 13;

  private static final int LAYOUT_LAYOUTCATEGORYEMPTYGOODS = 14;

  private static final int LAYOUT_LAYOUTCATEGORYFILTERLIST = 15;

  private static final int LAYOUT_LAYOUTCATEGORYFOOTER = 16;

  private static final int LAYOUT_LAYOUTCATEGORYGOODSLABEL = 17;

  private static final int LAYOUT_LAYOUTCATEGORYGOODSLIST = 18;

  private static final int LAYOUT_LAYOUTCATEGORYNAVILIST = 19;

  private static final int LAYOUT_LAYOUTCATEGORYRECOMMENDITEM = 20;

  private static final int LAYOUT_LAYOUTCATEGORYRECOMMENDLABEL = 21;

  private static final int LAYOUT_LAYOUTCATEGORYRECOMMENDLIST = 22;

  private static final int LAYOUT_LAYOUTCATEGORYSORTITEM = 23;

  private static final int LAYOUT_LAYOUTCOMMONBANNER = 24;

  private static final int LAYOUT_LAYOUTCOMMONFNB = 25;

  private static final int LAYOUT_LAYOUTCOMMONFOOTER = 26;

  private static final int LAYOUT_LAYOUTCOMMONGNB = 27;

  private static final int LAYOUT_LAYOUTCOMMONINDICATOR = 28;

  private static final int LAYOUT_LAYOUTCOMMONLNB = 29;

  private static final int LAYOUT_LAYOUTCOMMONLNBWEB = 30;

  private static final int LAYOUT_LAYOUTCOMMONVIEW = 31;

  private static final int LAYOUT_LAYOUTOPTIONSELECTOR = 32;

  private static final int LAYOUT_LAYOUTPOPUPCLOSE = 33;

  private static final int LAYOUT_LAYOUTSEARCHVIEW = 34;

  private static final int LAYOUT_LISTITEMCATEGORYCOLORCHIP = 35;

  private static final int LAYOUT_LISTITEMCATEGORYICON = 36;

  private static final int LAYOUT_LISTITEMCATEGORYNAVILISTITEM = 37;

  private static final int LAYOUT_LISTITEMCATEGORYPOPUPNAVILIST = 38;

  private static final int LAYOUT_LISTITEMCATEGORYPOPUPSORTLIST = 39;

  private static final int LAYOUT_LISTITEMCATEGORYSELECTEDFILTER = 40;

  private static final int LAYOUT_LISTITEMFNBINDICATOR = 41;

  private static final int LAYOUT_LISTITEMFNBLINK = 42;

  private static final int LAYOUT_LISTITEMGIFTPRICE = 43;

  private static final int LAYOUT_LISTITEMGNBNAVIGATOR = 44;

  private static final int LAYOUT_LISTITEMGNBTAB = 45;

  private static final int LAYOUT_LISTITEMLNBAILIST = 46;

  private static final int LAYOUT_LISTITEMLNBAILISTITEM = 47;

  private static final int LAYOUT_LISTITEMLNBBRANDALL = 48;

  private static final int LAYOUT_LISTITEMLNBBRANDLIST = 49;

  /**
   * Last number handled by getDataBinder's own switch. (50 - 1) / 50 is 0, so this number could
   * never pass the range test that forwards to internalGetViewDataBinding1. Moving it above 50
   * would also require moving its case into the second switch.
   */
  private static final int LAYOUT_LISTITEMLNBBRANDLOGO = 50;

  /**
   * First number that only internalGetViewDataBinding1 resolves. (51 - 1) / 50 equals 1, so
   * getDataBinder forwards it after its own switch finds no matching case.
   */
  private static final int LAYOUT_LISTITEMLNBBRANDSHOP = 51;

  private static final int LAYOUT_LISTITEMLNBBRANDTITLE = 52;

  private static final int LAYOUT_LISTITEMLNBCATEGORYVIEW = 53;

  private static final int LAYOUT_LISTITEMLNBEMPTYROW = 54;

  private static final int LAYOUT_LISTITEMLNBETCLINK = 55;

  private static final int LAYOUT_LISTITEMLNBLINKMENU = 56;

  private static final int LAYOUT_LISTITEMLNBMYBRAND = 57;

  private static final int LAYOUT_LISTITEMLNBNEWMENU = 58;

  private static final int LAYOUT_LISTITEMLNBTAB = 59;

  private static final int LAYOUT_LISTITEMOPTIONSELECTOR = 60;

  private static final int LAYOUT_LISTITEMSEARCHBRANDSHOPLISTCOMPLETE = 61;

  private static final int LAYOUT_LISTITEMSEARCHCOMPLETE = 62;

  /**
   * The case for this number builds KeywordRankItemBinding, not a class named after
   * list_item_search_hot_keyword. A search for the binding by layout name will not find it.
   */
  private static final int LAYOUT_LISTITEMSEARCHHOTKEYWORD = 63;

  private static final int LAYOUT_LISTITEMSEARCHLATEST = 64;

  private static final int LAYOUT_LISTITEMSEARCHRECOMMEND = 65;

  private static final int LAYOUT_POPUPCATEGORYNAVIGATOR = 66;

  private static final int LAYOUT_POPUPCATEGORYSORT = 67;

  private static final int LAYOUT_POPUPGNBNAVIGATOR = 68;

  private static final int LAYOUT_POPUPSEARCHCAMERA = 69;

  /**
   * Resolved to CategoryProductItemBinding, a class name that does not follow the
   * view_item_category_list layout name.
   */
  private static final int LAYOUT_VIEWITEMCATEGORYLIST = 70;

  private static final int LAYOUT_VIEWITEMCATEGORYLISTBIG = 71;

  /**
   * Resolved to CategoryGoodsItemBindingImpl, whose name does not follow
   * view_item_category_list_detail. The similarly named _list (70) and _list_big (71) layouts get
   * different binding classes.
   */
  private static final int LAYOUT_VIEWITEMCATEGORYLISTDETAIL = 72;

  private static final int LAYOUT_VIEWITEMCATEGORYMIDLIST = 73;

  /**
   * Highest local number, 74. It equals the initial capacity given to both lookup tables. It still
   * passes the forwarding test in getDataBinder, since (74 - 1) / 50 is 1.
   */
  private static final int LAYOUT_VIEWITEMCATEGORYRECOMMENDLIST = 74;

  /**
   * Maps R.layout resource ids, which are large sparse integers, to the dense local numbers above
   * so that the switches can dispatch on small constants. Capacity 74 equals the number of puts in
   * the static block. Any id that was never put reads back as 0 and is treated as unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(74);

  static {
    // Each put pairs a layout resource id with its local number. A layout left out here makes
    // getDataBinder return null for it, even when a switch case for its number exists. The number
    // given here must be the one whose case checks that same layout's tag, or the tag check will
    // reject every view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.activity_option_selector, LAYOUT_ACTIVITYOPTIONSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.activity_popup_webview, LAYOUT_ACTIVITYPOPUPWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.activity_webview_big_event, LAYOUT_ACTIVITYWEBVIEWBIGEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.activity_webview_community, LAYOUT_ACTIVITYWEBVIEWCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.activity_webview_detail, LAYOUT_ACTIVITYWEBVIEWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.activity_webview_payment, LAYOUT_ACTIVITYWEBVIEWPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.activity_webview_screen, LAYOUT_ACTIVITYWEBVIEWSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.dialog_result, LAYOUT_DIALOGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.fragment_fnb_link, LAYOUT_FRAGMENTFNBLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.fragment_lnb_layout, LAYOUT_FRAGMENTLNBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.inc_popup_top_area, LAYOUT_INCPOPUPTOPAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_category_banner_item, LAYOUT_LAYOUTCATEGORYBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_category_divider, LAYOUT_LAYOUTCATEGORYDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_category_empty_goods, LAYOUT_LAYOUTCATEGORYEMPTYGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_category_filter_list, LAYOUT_LAYOUTCATEGORYFILTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_category_footer, LAYOUT_LAYOUTCATEGORYFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_category_goods_label, LAYOUT_LAYOUTCATEGORYGOODSLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_category_goods_list, LAYOUT_LAYOUTCATEGORYGOODSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_category_navi_list, LAYOUT_LAYOUTCATEGORYNAVILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_category_recommend_item, LAYOUT_LAYOUTCATEGORYRECOMMENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_category_recommend_label, LAYOUT_LAYOUTCATEGORYRECOMMENDLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_category_recommend_list, LAYOUT_LAYOUTCATEGORYRECOMMENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_category_sort_item, LAYOUT_LAYOUTCATEGORYSORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_common_banner, LAYOUT_LAYOUTCOMMONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_common_fnb, LAYOUT_LAYOUTCOMMONFNB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_common_footer, LAYOUT_LAYOUTCOMMONFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_common_gnb, LAYOUT_LAYOUTCOMMONGNB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_common_indicator, LAYOUT_LAYOUTCOMMONINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_common_lnb, LAYOUT_LAYOUTCOMMONLNB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_common_lnb_web, LAYOUT_LAYOUTCOMMONLNBWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_common_view, LAYOUT_LAYOUTCOMMONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_option_selector, LAYOUT_LAYOUTOPTIONSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_popup_close, LAYOUT_LAYOUTPOPUPCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.layout_search_view, LAYOUT_LAYOUTSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_category_colorchip, LAYOUT_LISTITEMCATEGORYCOLORCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_category_icon, LAYOUT_LISTITEMCATEGORYICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_category_navi_list_item, LAYOUT_LISTITEMCATEGORYNAVILISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_category_popup_navi_list, LAYOUT_LISTITEMCATEGORYPOPUPNAVILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_category_popup_sort_list, LAYOUT_LISTITEMCATEGORYPOPUPSORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_category_selectedfilter, LAYOUT_LISTITEMCATEGORYSELECTEDFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_fnb_indicator, LAYOUT_LISTITEMFNBINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_fnb_link, LAYOUT_LISTITEMFNBLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_gift_price, LAYOUT_LISTITEMGIFTPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_gnb_navigator, LAYOUT_LISTITEMGNBNAVIGATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_gnb_tab, LAYOUT_LISTITEMGNBTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_lnb_ai_list, LAYOUT_LISTITEMLNBAILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_lnb_ai_list_item, LAYOUT_LISTITEMLNBAILISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_lnb_brand_all, LAYOUT_LISTITEMLNBBRANDALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_lnb_brand_list, LAYOUT_LISTITEMLNBBRANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_lnb_brand_logo, LAYOUT_LISTITEMLNBBRANDLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_lnb_brand_shop, LAYOUT_LISTITEMLNBBRANDSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_lnb_brand_title, LAYOUT_LISTITEMLNBBRANDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_lnb_category_view, LAYOUT_LISTITEMLNBCATEGORYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_lnb_empty_row, LAYOUT_LISTITEMLNBEMPTYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_lnb_etc_link, LAYOUT_LISTITEMLNBETCLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_lnb_link_menu, LAYOUT_LISTITEMLNBLINKMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_lnb_my_brand, LAYOUT_LISTITEMLNBMYBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_lnb_new_menu, LAYOUT_LISTITEMLNBNEWMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_lnb_tab, LAYOUT_LISTITEMLNBTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_option_selector, LAYOUT_LISTITEMOPTIONSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_search_brand_shop_list_complete, LAYOUT_LISTITEMSEARCHBRANDSHOPLISTCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_search_complete, LAYOUT_LISTITEMSEARCHCOMPLETE);
    // Registers the hot keyword layout under number 63. internalGetViewDataBinding1 turns that
    // number into a KeywordRankItemBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_search_hot_keyword, LAYOUT_LISTITEMSEARCHHOTKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_search_latest, LAYOUT_LISTITEMSEARCHLATEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.list_item_search_recommend, LAYOUT_LISTITEMSEARCHRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.popup_category_navigator, LAYOUT_POPUPCATEGORYNAVIGATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.popup_category_sort, LAYOUT_POPUPCATEGORYSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.popup_gnb_navigator, LAYOUT_POPUPGNBNAVIGATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.popup_search_camera, LAYOUT_POPUPSEARCHCAMERA);
    // view_item_category_list, _list_big and _list_detail are three separate layouts with numbers
    // 70, 71 and 72. Each has its own tag string and its own binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.view_item_category_list, LAYOUT_VIEWITEMCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.view_item_category_list_big, LAYOUT_VIEWITEMCATEGORYLISTBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.view_item_category_list_detail, LAYOUT_VIEWITEMCATEGORYLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.view_item_category_mid_list, LAYOUT_VIEWITEMCATEGORYMIDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualetra.app.R.layout.view_item_category_recommendlist, LAYOUT_VIEWITEMCATEGORYRECOMMENDLIST);
  }

  /**
   * Builds the binding for a single root view. layoutId must be an R.layout id, and the view's tag
   * must be the exact string "layout/<name>_0" for that same layout. Returns null when layoutId is
   * not registered. Throws RuntimeException when the view has no tag, and IllegalArgumentException
   * when the tag differs. Example: R.layout.dialog_result looks up local 8; with the tag
   * "layout/dialog_result_0" the case returns a new DialogResultBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered id, such as a layout from another module, gives 0 here. The test below then
    // fails and the method goes straight to the final return null without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered. Views of foreign layouts
      // therefore return null even when they carry no tag, instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root has no tag cannot be checked against the expected string.
        // This is raised as an error rather than returned as null.
        throw new RuntimeException("view must have a tag");
      }
      // Cases cover local numbers 1 to 50. A number from 51 to 74 matches none of them, so it
      // leaves the switch and reaches the range test below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYOPTIONSELECTOR: {
          // Calling equals on the string literal means a tag of another type, such as an Integer,
          // simply fails the match instead of throwing ClassCastException. It then reaches the
          // IllegalArgumentException below.
          if ("layout/activity_option_selector_0".equals(tag)) {
            // A new binding object is constructed on every call. The component argument is passed
            // through without being inspected here, so whether null is acceptable depends on the
            // binding class.
            return new ActivityOptionSelectorBinding(component, view);
          }
          // Reached when the layout id is registered but the root view's tag is a different
          // string. One example is a view inflated from layout_common_view passed together with
          // R.layout.activity_option_selector. The message includes the received tag.
          throw new IllegalArgumentException("The tag for activity_option_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOPUPWEBVIEW: {
          if ("layout/activity_popup_webview_0".equals(tag)) {
            return new ActivityPopupWebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_popup_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWBIGEVENT: {
          if ("layout/activity_webview_big_event_0".equals(tag)) {
            // The *BindingImpl classes are constructed just like the plain *Binding ones. The
            // method's return type is ViewDataBinding, so the concrete class chosen in each case
            // decides which cast at the call site can succeed.
            return new ActivityWebviewBigEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_big_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWCOMMUNITY: {
          if ("layout/activity_webview_community_0".equals(tag)) {
            return new ActivityWebviewCommunityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_community is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWDETAIL: {
          if ("layout/activity_webview_detail_0".equals(tag)) {
            return new ActivityWebviewDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWPAYMENT: {
          if ("layout/activity_webview_payment_0".equals(tag)) {
            return new ActivityWebviewPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWSCREEN: {
          if ("layout/activity_webview_screen_0".equals(tag)) {
            return new ActivityWebviewScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRESULT: {
          if ("layout/dialog_result_0".equals(tag)) {
            return new DialogResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFNBLINK: {
          if ("layout/fragment_fnb_link_0".equals(tag)) {
            return new FragmentFnbLinkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fnb_link is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLNBLAYOUT: {
          if ("layout/fragment_lnb_layout_0".equals(tag)) {
            return new FragmentLnbLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lnb_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCPOPUPTOPAREA: {
          if ("layout/inc_popup_top_area_0".equals(tag)) {
            return new IncPopupTopAreaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_popup_top_area is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCATEGORYBANNERITEM: {
          if ("layout/layout_category_banner_item_0".equals(tag)) {
            return new LayoutCategoryBannerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_category_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCATEGORYDIVIDER: {
          if ("layout/layout_category_divider_0".equals(tag)) {
            return new LayoutCategoryDividerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_category_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCATEGORYEMPTYGOODS: {
          if ("layout/layout_category_empty_goods_0".equals(tag)) {
            return new LayoutCategoryEmptyGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_category_empty_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCATEGORYFILTERLIST: {
          if ("layout/layout_category_filter_list_0".equals(tag)) {
            return new LayoutCategoryFilterListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_category_filter_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCATEGORYFOOTER: {
          if ("layout/layout_category_footer_0".equals(tag)) {
            return new LayoutCategoryFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_category_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCATEGORYGOODSLABEL: {
          if ("layout/layout_category_goods_label_0".equals(tag)) {
            return new LayoutCategoryGoodsLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_category_goods_label is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCATEGORYGOODSLIST: {
          if ("layout/layout_category_goods_list_0".equals(tag)) {
            return new LayoutCategoryGoodsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_category_goods_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCATEGORYNAVILIST: {
          if ("layout/layout_category_navi_list_0".equals(tag)) {
            return new LayoutCategoryNaviListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_category_navi_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCATEGORYRECOMMENDITEM: {
          if ("layout/layout_category_recommend_item_0".equals(tag)) {
            return new LayoutCategoryRecommendItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_category_recommend_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCATEGORYRECOMMENDLABEL: {
          if ("layout/layout_category_recommend_label_0".equals(tag)) {
            return new LayoutCategoryRecommendLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_category_recommend_label is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCATEGORYRECOMMENDLIST: {
          if ("layout/layout_category_recommend_list_0".equals(tag)) {
            return new LayoutCategoryRecommendListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_category_recommend_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCATEGORYSORTITEM: {
          if ("layout/layout_category_sort_item_0".equals(tag)) {
            return new LayoutCategorySortItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_category_sort_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONBANNER: {
          if ("layout/layout_common_banner_0".equals(tag)) {
            return new LayoutCommonBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONFNB: {
          if ("layout/layout_common_fnb_0".equals(tag)) {
            return new LayoutCommonFnbBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_fnb is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONFOOTER: {
          if ("layout/layout_common_footer_0".equals(tag)) {
            return new LayoutCommonFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONGNB: {
          if ("layout/layout_common_gnb_0".equals(tag)) {
            return new LayoutCommonGnbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_gnb is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONINDICATOR: {
          if ("layout/layout_common_indicator_0".equals(tag)) {
            return new LayoutCommonIndicatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONLNB: {
          if ("layout/layout_common_lnb_0".equals(tag)) {
            return new LayoutCommonLnbBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_lnb is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONLNBWEB: {
          if ("layout/layout_common_lnb_web_0".equals(tag)) {
            return new LayoutCommonLnbWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_lnb_web is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONVIEW: {
          if ("layout/layout_common_view_0".equals(tag)) {
            return new LayoutCommonViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOPTIONSELECTOR: {
          if ("layout/layout_option_selector_0".equals(tag)) {
            return new LayoutOptionSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_option_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOPUPCLOSE: {
          if ("layout/layout_popup_close_0".equals(tag)) {
            return new LayoutPopupCloseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_popup_close is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHVIEW: {
          if ("layout/layout_search_view_0".equals(tag)) {
            return new LayoutSearchViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCATEGORYCOLORCHIP: {
          if ("layout/list_item_category_colorchip_0".equals(tag)) {
            return new ListItemCategoryColorchipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_category_colorchip is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCATEGORYICON: {
          if ("layout/list_item_category_icon_0".equals(tag)) {
            return new ListItemCategoryIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_category_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCATEGORYNAVILISTITEM: {
          if ("layout/list_item_category_navi_list_item_0".equals(tag)) {
            return new ListItemCategoryNaviListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_category_navi_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCATEGORYPOPUPNAVILIST: {
          if ("layout/list_item_category_popup_navi_list_0".equals(tag)) {
            return new ListItemCategoryPopupNaviListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_category_popup_navi_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCATEGORYPOPUPSORTLIST: {
          if ("layout/list_item_category_popup_sort_list_0".equals(tag)) {
            return new ListItemCategoryPopupSortListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_category_popup_sort_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCATEGORYSELECTEDFILTER: {
          if ("layout/list_item_category_selectedfilter_0".equals(tag)) {
            return new ListItemCategorySelectedfilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_category_selectedfilter is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFNBINDICATOR: {
          if ("layout/list_item_fnb_indicator_0".equals(tag)) {
            return new ListItemFnbIndicatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_fnb_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFNBLINK: {
          if ("layout/list_item_fnb_link_0".equals(tag)) {
            return new ListItemFnbLinkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_fnb_link is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGIFTPRICE: {
          if ("layout/list_item_gift_price_0".equals(tag)) {
            return new ListItemGiftPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_gift_price is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGNBNAVIGATOR: {
          if ("layout/list_item_gnb_navigator_0".equals(tag)) {
            return new ListItemGnbNavigatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_gnb_navigator is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGNBTAB: {
          if ("layout/list_item_gnb_tab_0".equals(tag)) {
            return new ListItemGnbTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_gnb_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLNBAILIST: {
          if ("layout/list_item_lnb_ai_list_0".equals(tag)) {
            return new ListItemLnbAiListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_lnb_ai_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLNBAILISTITEM: {
          if ("layout/list_item_lnb_ai_list_item_0".equals(tag)) {
            return new ListItemLnbAiListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_lnb_ai_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLNBBRANDALL: {
          if ("layout/list_item_lnb_brand_all_0".equals(tag)) {
            return new ListItemLnbBrandAllBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_lnb_brand_all is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLNBBRANDLIST: {
          if ("layout/list_item_lnb_brand_list_0".equals(tag)) {
            return new ListItemLnbBrandListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_lnb_brand_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLNBBRANDLOGO: {
          if ("layout/list_item_lnb_brand_logo_0".equals(tag)) {
            return new ListItemLnbBrandLogoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_lnb_brand_logo is invalid. Received: " + tag);
        }
      }
      // Layouts 51 to 100 are resolved by the second lookup method.
      if ((localizedLayoutId - 1) / 50 == 1) {
        // Integer division sends 51 to 100 to this method. Example: list_item_lnb_tab is 59, and
        // (59 - 1) / 50 = 1. Numbers 1 to 50 never get here, because every case in the switch
        // above either returns or throws. A number above 100 would give 2 and fall to the final
        // null.
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for an unregistered layout id, and for any local number that neither switch handles.
    return null;
  }

  /**
   * Resolves local numbers 51 to 74 by the same tag rule: the tag must equal "layout/<name>_0", or
   * an IllegalArgumentException names the layout. It does not check for a null tag itself; it
   * relies on getDataBinder having rejected null before calling. A number outside 51 to 74 matches
   * no case and gives null.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 51. Its case follows the same pattern as every case in the first switch: an equals
      // check on the tag literal, a new binding on a match, and a throw otherwise.
      case  LAYOUT_LISTITEMLNBBRANDSHOP: {
        if ("layout/list_item_lnb_brand_shop_0".equals(tag)) {
          return new ListItemLnbBrandShopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lnb_brand_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLNBBRANDTITLE: {
        if ("layout/list_item_lnb_brand_title_0".equals(tag)) {
          return new ListItemLnbBrandTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lnb_brand_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLNBCATEGORYVIEW: {
        if ("layout/list_item_lnb_category_view_0".equals(tag)) {
          return new ListItemLnbCategoryViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lnb_category_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLNBEMPTYROW: {
        if ("layout/list_item_lnb_empty_row_0".equals(tag)) {
          return new ListItemLnbEmptyRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lnb_empty_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLNBETCLINK: {
        if ("layout/list_item_lnb_etc_link_0".equals(tag)) {
          return new ListItemLnbEtcLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lnb_etc_link is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLNBLINKMENU: {
        if ("layout/list_item_lnb_link_menu_0".equals(tag)) {
          return new ListItemLnbLinkMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lnb_link_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLNBMYBRAND: {
        if ("layout/list_item_lnb_my_brand_0".equals(tag)) {
          return new ListItemLnbMyBrandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lnb_my_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLNBNEWMENU: {
        if ("layout/list_item_lnb_new_menu_0".equals(tag)) {
          return new ListItemLnbNewMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lnb_new_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLNBTAB: {
        if ("layout/list_item_lnb_tab_0".equals(tag)) {
          return new ListItemLnbTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lnb_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMOPTIONSELECTOR: {
        if ("layout/list_item_option_selector_0".equals(tag)) {
          return new ListItemOptionSelectorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_option_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSEARCHBRANDSHOPLISTCOMPLETE: {
        if ("layout/list_item_search_brand_shop_list_complete_0".equals(tag)) {
          return new ListItemSearchBrandShopListCompleteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_search_brand_shop_list_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSEARCHCOMPLETE: {
        if ("layout/list_item_search_complete_0".equals(tag)) {
          return new ListItemSearchCompleteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_search_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSEARCHHOTKEYWORD: {
        if ("layout/list_item_search_hot_keyword_0".equals(tag)) {
          // The hot keyword tag produces KeywordRankItemBinding. The class name comes from this
          // constructor call, not from the layout name.
          return new KeywordRankItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_search_hot_keyword is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSEARCHLATEST: {
        if ("layout/list_item_search_latest_0".equals(tag)) {
          return new ListItemSearchLatestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_search_latest is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSEARCHRECOMMEND: {
        if ("layout/list_item_search_recommend_0".equals(tag)) {
          return new ListItemSearchRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_search_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCATEGORYNAVIGATOR: {
        if ("layout/popup_category_navigator_0".equals(tag)) {
          return new PopupCategoryNavigatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_category_navigator is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCATEGORYSORT: {
        if ("layout/popup_category_sort_0".equals(tag)) {
          return new PopupCategorySortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_category_sort is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPGNBNAVIGATOR: {
        if ("layout/popup_gnb_navigator_0".equals(tag)) {
          return new PopupGnbNavigatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_gnb_navigator is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPSEARCHCAMERA: {
        if ("layout/popup_search_camera_0".equals(tag)) {
          return new PopupSearchCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_search_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMCATEGORYLIST: {
        if ("layout/view_item_category_list_0".equals(tag)) {
          // The view_item_category_list tag produces CategoryProductItemBinding.
          return new CategoryProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_category_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMCATEGORYLISTBIG: {
        if ("layout/view_item_category_list_big_0".equals(tag)) {
          return new ViewItemCategoryListBigBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_category_list_big is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMCATEGORYLISTDETAIL: {
        if ("layout/view_item_category_list_detail_0".equals(tag)) {
          // The view_item_category_list_detail tag produces CategoryGoodsItemBindingImpl. This is
          // the only one of the three view_item_category_list layouts whose binding class is an
          // Impl.
          return new CategoryGoodsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_category_list_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMCATEGORYMIDLIST: {
        if ("layout/view_item_category_mid_list_0".equals(tag)) {
          return new ViewItemCategoryMidListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_category_mid_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMCATEGORYRECOMMENDLIST: {
        if ("layout/view_item_category_recommendlist_0".equals(tag)) {
          return new ViewItemCategoryRecommendlistBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_category_recommendlist is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case. Given the caller's range test, that means
    // numbers 75 to 100, none of which are registered.
    return null;
  }

  /**
   * Variant for layouts that inflate to several root views. A null or empty array returns null
   * before anything is read. For a registered layout, the first view must carry a tag, or a
   * RuntimeException is thrown. Every path that does not throw returns null, whether or not the
   * layout is registered, because this method constructs no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read. The remaining entries of the array are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Works in the opposite direction to the tag check in getDataBinder: it turns a tag such as
   * "layout/popup_category_sort_0" into R.layout.popup_category_sort. Returns 0 for a null tag or
   * an unknown tag, the same sentinel that INTERNAL_LAYOUT_ID_LOOKUP uses for absence.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap allows a null key, so a null tag would simply miss the table anyway. Returning early
    // also avoids initializing InnerLayoutIdLookup just to answer a null query.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that nested class's static block. The
    // 74 entries are therefore built on the first getLayoutId call with a non-null tag, not when
    // this mapper class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing tag. Unboxing that null straight into the int return
    // would throw NullPointerException, so it is replaced with 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name. Only id 0 is registered, and it returns "_all".
   * SparseArray.get returns null for any other id, and that null is passed back to the caller
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like the table read in getLayoutId, this is the first access to InnerBrLookup. It runs that
    // class's one-entry static block on the first call.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new single-element list on every call, holding a fresh instance of the base adapters
   * DataBinderMapperImpl as this mapper's one dependency. Capacity 1 matches the single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the id-to-name table of binding variables. Nested static holders are
   * initialized by the JVM only on first access, here from convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the one entry put in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only binding variable registered, and its name is "_all".
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder class for the tag-to-resource-id table used by getLayoutId. Its keys are the same
   * "layout/<name>_0" strings that the switches in getDataBinder and internalGetViewDataBinding1
   * compare against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity 74 up to 128 buckets. With the default load factor of
     * 0.75, the resize threshold is 96, so the 74 puts below complete without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(74);

    static {
      // Every key ends in "_0" and maps to the plain R.layout id. A tag with any other suffix
      // gives 0 from getLayoutId and also fails the equals check in getDataBinder.
      sKeys.put("layout/activity_option_selector_0", com.qualetra.app.R.layout.activity_option_selector);
      sKeys.put("layout/activity_popup_webview_0", com.qualetra.app.R.layout.activity_popup_webview);
      sKeys.put("layout/activity_webview_big_event_0", com.qualetra.app.R.layout.activity_webview_big_event);
      sKeys.put("layout/activity_webview_community_0", com.qualetra.app.R.layout.activity_webview_community);
      sKeys.put("layout/activity_webview_detail_0", com.qualetra.app.R.layout.activity_webview_detail);
      sKeys.put("layout/activity_webview_payment_0", com.qualetra.app.R.layout.activity_webview_payment);
      sKeys.put("layout/activity_webview_screen_0", com.qualetra.app.R.layout.activity_webview_screen);
      sKeys.put("layout/dialog_result_0", com.qualetra.app.R.layout.dialog_result);
      sKeys.put("layout/fragment_fnb_link_0", com.qualetra.app.R.layout.fragment_fnb_link);
      sKeys.put("layout/fragment_lnb_layout_0", com.qualetra.app.R.layout.fragment_lnb_layout);
      sKeys.put("layout/inc_popup_top_area_0", com.qualetra.app.R.layout.inc_popup_top_area);
      sKeys.put("layout/layout_category_banner_item_0", com.qualetra.app.R.layout.layout_category_banner_item);
      sKeys.put("layout/layout_category_divider_0", com.qualetra.app.R.layout.layout_category_divider);
      sKeys.put("layout/layout_category_empty_goods_0", com.qualetra.app.R.layout.layout_category_empty_goods);
      sKeys.put("layout/layout_category_filter_list_0", com.qualetra.app.R.layout.layout_category_filter_list);
      sKeys.put("layout/layout_category_footer_0", com.qualetra.app.R.layout.layout_category_footer);
      sKeys.put("layout/layout_category_goods_label_0", com.qualetra.app.R.layout.layout_category_goods_label);
      sKeys.put("layout/layout_category_goods_list_0", com.qualetra.app.R.layout.layout_category_goods_list);
      sKeys.put("layout/layout_category_navi_list_0", com.qualetra.app.R.layout.layout_category_navi_list);
      sKeys.put("layout/layout_category_recommend_item_0", com.qualetra.app.R.layout.layout_category_recommend_item);
      sKeys.put("layout/layout_category_recommend_label_0", com.qualetra.app.R.layout.layout_category_recommend_label);
      sKeys.put("layout/layout_category_recommend_list_0", com.qualetra.app.R.layout.layout_category_recommend_list);
      sKeys.put("layout/layout_category_sort_item_0", com.qualetra.app.R.layout.layout_category_sort_item);
      sKeys.put("layout/layout_common_banner_0", com.qualetra.app.R.layout.layout_common_banner);
      sKeys.put("layout/layout_common_fnb_0", com.qualetra.app.R.layout.layout_common_fnb);
      sKeys.put("layout/layout_common_footer_0", com.qualetra.app.R.layout.layout_common_footer);
      sKeys.put("layout/layout_common_gnb_0", com.qualetra.app.R.layout.layout_common_gnb);
      sKeys.put("layout/layout_common_indicator_0", com.qualetra.app.R.layout.layout_common_indicator);
      sKeys.put("layout/layout_common_lnb_0", com.qualetra.app.R.layout.layout_common_lnb);
      sKeys.put("layout/layout_common_lnb_web_0", com.qualetra.app.R.layout.layout_common_lnb_web);
      sKeys.put("layout/layout_common_view_0", com.qualetra.app.R.layout.layout_common_view);
      sKeys.put("layout/layout_option_selector_0", com.qualetra.app.R.layout.layout_option_selector);
      sKeys.put("layout/layout_popup_close_0", com.qualetra.app.R.layout.layout_popup_close);
      sKeys.put("layout/layout_search_view_0", com.qualetra.app.R.layout.layout_search_view);
      sKeys.put("layout/list_item_category_colorchip_0", com.qualetra.app.R.layout.list_item_category_colorchip);
      sKeys.put("layout/list_item_category_icon_0", com.qualetra.app.R.layout.list_item_category_icon);
      sKeys.put("layout/list_item_category_navi_list_item_0", com.qualetra.app.R.layout.list_item_category_navi_list_item);
      sKeys.put("layout/list_item_category_popup_navi_list_0", com.qualetra.app.R.layout.list_item_category_popup_navi_list);
      sKeys.put("layout/list_item_category_popup_sort_list_0", com.qualetra.app.R.layout.list_item_category_popup_sort_list);
      sKeys.put("layout/list_item_category_selectedfilter_0", com.qualetra.app.R.layout.list_item_category_selectedfilter);
      sKeys.put("layout/list_item_fnb_indicator_0", com.qualetra.app.R.layout.list_item_fnb_indicator);
      sKeys.put("layout/list_item_fnb_link_0", com.qualetra.app.R.layout.list_item_fnb_link);
      sKeys.put("layout/list_item_gift_price_0", com.qualetra.app.R.layout.list_item_gift_price);
      sKeys.put("layout/list_item_gnb_navigator_0", com.qualetra.app.R.layout.list_item_gnb_navigator);
      sKeys.put("layout/list_item_gnb_tab_0", com.qualetra.app.R.layout.list_item_gnb_tab);
      sKeys.put("layout/list_item_lnb_ai_list_0", com.qualetra.app.R.layout.list_item_lnb_ai_list);
      sKeys.put("layout/list_item_lnb_ai_list_item_0", com.qualetra.app.R.layout.list_item_lnb_ai_list_item);
      sKeys.put("layout/list_item_lnb_brand_all_0", com.qualetra.app.R.layout.list_item_lnb_brand_all);
      sKeys.put("layout/list_item_lnb_brand_list_0", com.qualetra.app.R.layout.list_item_lnb_brand_list);
      sKeys.put("layout/list_item_lnb_brand_logo_0", com.qualetra.app.R.layout.list_item_lnb_brand_logo);
      sKeys.put("layout/list_item_lnb_brand_shop_0", com.qualetra.app.R.layout.list_item_lnb_brand_shop);
      sKeys.put("layout/list_item_lnb_brand_title_0", com.qualetra.app.R.layout.list_item_lnb_brand_title);
      sKeys.put("layout/list_item_lnb_category_view_0", com.qualetra.app.R.layout.list_item_lnb_category_view);
      sKeys.put("layout/list_item_lnb_empty_row_0", com.qualetra.app.R.layout.list_item_lnb_empty_row);
      sKeys.put("layout/list_item_lnb_etc_link_0", com.qualetra.app.R.layout.list_item_lnb_etc_link);
      sKeys.put("layout/list_item_lnb_link_menu_0", com.qualetra.app.R.layout.list_item_lnb_link_menu);
      sKeys.put("layout/list_item_lnb_my_brand_0", com.qualetra.app.R.layout.list_item_lnb_my_brand);
      sKeys.put("layout/list_item_lnb_new_menu_0", com.qualetra.app.R.layout.list_item_lnb_new_menu);
      sKeys.put("layout/list_item_lnb_tab_0", com.qualetra.app.R.layout.list_item_lnb_tab);
      sKeys.put("layout/list_item_option_selector_0", com.qualetra.app.R.layout.list_item_option_selector);
      sKeys.put("layout/list_item_search_brand_shop_list_complete_0", com.qualetra.app.R.layout.list_item_search_brand_shop_list_complete);
      sKeys.put("layout/list_item_search_complete_0", com.qualetra.app.R.layout.list_item_search_complete);
      // Maps the hot keyword tag to R.layout.list_item_search_hot_keyword. That resource id looks
      // up local 63, which selects KeywordRankItemBinding.
      sKeys.put("layout/list_item_search_hot_keyword_0", com.qualetra.app.R.layout.list_item_search_hot_keyword);
      sKeys.put("layout/list_item_search_latest_0", com.qualetra.app.R.layout.list_item_search_latest);
      sKeys.put("layout/list_item_search_recommend_0", com.qualetra.app.R.layout.list_item_search_recommend);
      sKeys.put("layout/popup_category_navigator_0", com.qualetra.app.R.layout.popup_category_navigator);
      sKeys.put("layout/popup_category_sort_0", com.qualetra.app.R.layout.popup_category_sort);
      sKeys.put("layout/popup_gnb_navigator_0", com.qualetra.app.R.layout.popup_gnb_navigator);
      sKeys.put("layout/popup_search_camera_0", com.qualetra.app.R.layout.popup_search_camera);
      sKeys.put("layout/view_item_category_list_0", com.qualetra.app.R.layout.view_item_category_list);
      sKeys.put("layout/view_item_category_list_big_0", com.qualetra.app.R.layout.view_item_category_list_big);
      sKeys.put("layout/view_item_category_list_detail_0", com.qualetra.app.R.layout.view_item_category_list_detail);
      sKeys.put("layout/view_item_category_mid_list_0", com.qualetra.app.R.layout.view_item_category_mid_list);
      // Last of the 74 entries. A layout registered in INTERNAL_LAYOUT_ID_LOOKUP and given a
      // switch case also needs its tag put here; otherwise getLayoutId returns 0 for that tag.
      sKeys.put("layout/view_item_category_recommendlist_0", com.qualetra.app.R.layout.view_item_category_recommendlist);
    }
  }
}
