/*
 * Single-method callback that receives the clicked View.
 */
package com.qualetra.app.widgets.gnb;

import android.view.View;

public interface ViewClickListener {
    void onClick(View v);
}
