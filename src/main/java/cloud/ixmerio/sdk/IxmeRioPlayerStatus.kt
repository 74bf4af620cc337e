/*
 * Snapshot pairing the player's picture-in-picture flag with its nullable lifecycle state.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

@Keep
data class IxmeRioPlayerStatus(
    val isPipMode: Boolean,
    val playerLifecycle: IxmeRio.PlayerLifecycle?,
)
