/*
 * Base listener for the side navigation panel. Subclasses must handle view clicks, menu clicks and
 * target clicks. The link, goods and detailed-click callbacks only write a debug log unless they
 * are overridden.
 */
package com.qualetra.app.widgets.lnb;

import android.view.View;

import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.utils.DebugLog;

public abstract class LnbActionAdapter implements ICommonClickListener, LnbActionListener
{
    @Override
    public abstract void onClick(View view);

    @Override
    public abstract void onMenuClick(String menuCode);

    @Override
    public abstract void onTargetClick(String targetType, String gnbNo);

    /**
     * Empty default, so subclasses override it only when they need it.
     */
    public void onAction(String actionName, String brandNameKey)
    {
    }

    @Override
    public void onLinkClick(String webUrl)
    {
        DebugLog.debug("CHECK", "------------ Lnb Action Listener - onLinkClick");
    }

    @Override
    public void onGoodsClick(String goodsNo, String itemNo, String feature, String linkUrl, int moveType)
    {
        DebugLog.debug("CHECK", "------------ Lnb Action Listener - onGoodsClick");
    }

    @Override
    public void onClick(String menuCode, String topDivCode, int index, int groupIndex, boolean black, boolean isHome)
    {
        DebugLog.debug("CHECK", "------------ Lnb Action Listener - onClick");
    }
}
