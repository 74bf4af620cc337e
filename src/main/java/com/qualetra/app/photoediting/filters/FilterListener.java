/*
 * A callback that receives the photo filter the user picked.
 */
package com.qualetra.app.photoediting.filters;

import ja.burhanrashid52.photoeditor.PhotoFilter;

public interface FilterListener {
  void onFilterSelected(PhotoFilter photoFilter);
}
