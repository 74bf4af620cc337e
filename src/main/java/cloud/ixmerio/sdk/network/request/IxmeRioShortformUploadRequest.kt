/*
 * Packages short-form data for upload; the status defaults to OPENED and startAt to the
 * epoch-millisecond time when the object is built.
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

@Keep
internal data class IxmeRioShortformUploadRequest(
    val shorts: IxmeRioShortFormData,
    val shortsStatus: IxmeRioShortformStatus = IxmeRioShortformStatus.OPENED,
    val startAt: Long = System.currentTimeMillis(),
)
