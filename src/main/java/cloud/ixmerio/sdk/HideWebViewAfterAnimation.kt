/*
 * Makes the activity's web view invisible while keeping its layout space.
 */
package cloud.ixmerio.sdk

import android.view.View

internal fun IxmeRioPlayerActivity.hideWebViewAfterAnimation() {
    webView.visibility = View.INVISIBLE
}
