package cloud.ixmerio.sdk

import androidx.annotation.Keep

/**
 * The information of user to change
 */
@Keep
data class IxmeRioPlayerChangeUser(
    val url: String?
)
