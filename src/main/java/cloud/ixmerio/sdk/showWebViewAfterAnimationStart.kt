/*
 * Makes the activity's web view visible; nothing in the body suspends.
 */
package cloud.ixmerio.sdk

import android.view.View

private suspend fun showWebViewAfterAnimationStart(activity: IxmeRioPlayerActivity) {
    activity.webView.visibility = View.VISIBLE
}
