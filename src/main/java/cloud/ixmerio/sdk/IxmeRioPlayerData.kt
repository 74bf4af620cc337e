package cloud.ixmerio.sdk

import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioResizeMode

/**
 * Player property data that can be passed when creating the player.
 *
 * @param campaignKey - Campaign key
 * @property referrer - Referrer
 * @property resizeMode - Player screen ratio scale option
 */
@Keep
data class IxmeRioPlayerData @JvmOverloads constructor(
    @JvmField
    val campaignKey : String,
) {
    @JvmField
    var referrer : String? = null

    @JvmField
    var resizeMode : IxmeRioResizeMode? = null

    /**
     * Defaults to true; callers opt out explicitly.
     */
    @JvmField
    var keepWindowStateOnPlayExecuted: Boolean = true

    // The fields are exposed directly, so setters are declared by hand
    fun setReferrer(referrer: String?) {
        this.referrer = referrer
    }

    /**
     * Null is accepted and stored as-is, leaving resizeMode unset.
     */
    fun setResizeMode(resizeMode: IxmeRioResizeMode?) {
        this.resizeMode = resizeMode
    }

    fun setKeepWindowStateOnPlayExecuted(keepWindowStateOnPlayExecuted: Boolean) {
        this.keepWindowStateOnPlayExecuted = keepWindowStateOnPlayExecuted
    }

}
