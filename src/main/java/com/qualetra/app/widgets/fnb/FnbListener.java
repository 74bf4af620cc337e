/*
 * Callbacks a host implements to learn about retries, link and item taps, URL changes, and the
 * start and end of loading.
 */
package com.qualetra.app.widgets.fnb;

import androidx.annotation.NonNull;

import com.qualetra.app.network.data.fnb.FnbItem;

public interface FnbListener {
    void onRetry();
    void onLinkClick(String outputLinkUrl);
    void onUrlChanged(String url);
    void onLoadStart();
    void onLoadEnd();
    void onItemClick(@NonNull FnbItem item);
    void onItemSelected(FnbItem item);
}
