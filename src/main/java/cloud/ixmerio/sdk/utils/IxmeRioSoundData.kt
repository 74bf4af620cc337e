/*
 * Holds a sound's alias, which keys its cache and playback, and its download URL.
 */
package cloud.ixmerio.sdk.utils

import androidx.annotation.Keep

@Keep
data class IxmeRioSoundData(
    val alias: String,
    val url: String,
)
