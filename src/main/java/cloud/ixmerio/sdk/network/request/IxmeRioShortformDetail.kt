/*
 * Holds a short-form item's title, description, tags and creator, which defaults from the current
 * user in IxmeRioCommon.
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommon

@Keep
data class IxmeRioShortformDetail(
    val title: String? = null,
    val description: String? = null,
    val tags: List<String>? = null,
    val creator: IxmeRioShortformCreator? = IxmeRioCommon.user?.userId?.takeIf { it.isNotEmpty() }?.let {
        // Only reached for a non-empty userId; custom values that are not Strings become null.
        IxmeRioShortformCreator(
            userId = IxmeRioCommon.user?.userId,
            displayUserId = IxmeRioCommon.user?.custom?.get("displayUserId") as? String,
            userName = IxmeRioCommon.user?.userName,
            profileImage = IxmeRioCommon.user?.custom?.get("profileImage") as? String
        )
    }
)
