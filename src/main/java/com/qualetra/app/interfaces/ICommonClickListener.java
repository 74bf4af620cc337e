/*
 * Click callbacks shared by screens: event clicks, link opens, goods clicks and scroll-to-top;
 * ICategoryActionListener extends them.
 */
package com.qualetra.app.interfaces;

public interface ICommonClickListener {
    void onClick(String evntNm, String pageNm, int evntAmt, int evntAmt2, boolean selected, boolean delete);
    void onLinkClick(String linkUrl);
    void onGoodsClick(String trackingUrl, String pageType, String navPath, String navPath2, int indx);
    void onMoveScrollTop();
}
