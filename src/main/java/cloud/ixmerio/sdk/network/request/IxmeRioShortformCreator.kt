package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

/**
 * Creator identity for a short-form item; every field is nullable and defaults to null.
 */
@Keep
data class IxmeRioShortformCreator(
    val userId: String? = null,
    val displayUserId: String? = null,
    val userName: String? = null,
    val profileImage: String? = null,
)
