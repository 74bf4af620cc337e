/*
 * Interface that maps an Android Uri to a b0_2 task yielding a c_2.
 */
package com.facebook.bolts;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

public interface d_2 {
    @NotNull
    b0_2<c_2> a(@NotNull Uri uri);
}
