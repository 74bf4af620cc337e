/*
 * Base web view for the SDK's pages. Its init runs during construction, so every subclass, such as
 * the player web view, has these settings before its own fields are initialized.
 */
package cloud.ixmerio.sdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A web view set up for the SDK's pages: JavaScript and DOM storage on, media plays without a
 * tap, transparent background.
 */
open class IxmeRioWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        // A transparent background lets what lies beneath show wherever the page draws nothing.
        setBackgroundColor(Color.TRANSPARENT)
    }
}
