/*
 * Three campaign states, READY, ONAIR and CLOSED, kept unrenamed by @Keep.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

/**
 * Campaign status as the live API sends it.
 */
@Keep
enum class IxmeRioPlayerCampaignStatus {
    READY,
    ONAIR,
    CLOSED
}
