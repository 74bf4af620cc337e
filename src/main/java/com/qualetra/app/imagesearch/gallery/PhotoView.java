/*
 * A bare View subclass whose only behaviour is to pass the context to View.
 */
package com.qualetra.app.imagesearch.gallery;

import android.content.Context;
import android.view.View;

public class PhotoView extends View {
    public PhotoView(Context context) {
        super(context);
    }
}
