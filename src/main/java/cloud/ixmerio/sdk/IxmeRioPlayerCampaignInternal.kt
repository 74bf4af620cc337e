/*
 * Groups nullable chat-input, campaign and video settings with a required replay flag; the class
 * is visible only inside this module.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

@Keep
internal data class IxmeRioPlayerCampaignInternal(
    val chatInputPlaceholderText: String?,
    val chatInputSendText: String?,
    val chatInputMaxLength: Int?,
    val campaignInfo: Map<String, Any>?,
    val isReplay: Boolean,
    val videoAspectRatio: String?,
    val configJson: Map<String, Any>?
)
