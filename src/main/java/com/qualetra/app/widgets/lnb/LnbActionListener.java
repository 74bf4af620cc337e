/*
 * Declares the view, menu and target click callbacks of the panel.
 */
package com.qualetra.app.widgets.lnb;

import android.view.View;

interface LnbActionListener
{
    void onClick(View view);

    void onMenuClick(String menuCode);

    void onTargetClick(String targetType, String gnbNo);
}
