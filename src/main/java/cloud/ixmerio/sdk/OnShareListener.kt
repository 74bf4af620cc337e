/*
 * Optional share callbacks, one for an Intent and one for a URL; both default to no-op.
 */
package cloud.ixmerio.sdk

import android.content.Intent
import androidx.annotation.Keep

@Keep
abstract class OnShareListener {
    open fun onShare(intent: Intent) {}
    open fun onShare(url: String) {}
}
