package com.qualetra.app.photoediting.filters;

import ja.burhanrashid52.photoeditor.s_2;

/**
 * Callback for the filter chosen by the user.
 */
public interface FilterListener {
  void onFilterSelected(s_2 photoFilter);
}
