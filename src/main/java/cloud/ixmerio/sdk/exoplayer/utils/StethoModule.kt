/*
 * Offers an empty initialization hook that the provider's onCreate calls with a context.
 */
package cloud.ixmerio.sdk.exoplayer.utils

import android.content.Context

internal class StethoModule {
    companion object {
        fun initializeWithDefaults(context: Context) {
            // Intentionally does nothing.
        }
    }
}
