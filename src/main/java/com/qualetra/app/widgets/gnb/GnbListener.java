/*
 * Callbacks for navigation-bar events: data updates, title changes, tab selection and reselection,
 * and raw view clicks.
 */
package com.qualetra.app.widgets.gnb;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.qualetra.app.network.data.intro.Gnb;

public interface GnbListener {
    void onGnbUpdated(Gnb gnb);
    void onTitleChanged(String title);
    void onTabSelected(TabLayout.Tab tab);
    void onTabReselected(int position);
    void onClick(View v);
}
