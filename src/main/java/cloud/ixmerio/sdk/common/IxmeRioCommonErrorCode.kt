/*
 * Negative int constants from -9000 to -9006 mark errors raised by the SDK itself. The IntDef lets
 * lint check values passed to annotated parameters and properties, and open = true also admits
 * other ints, so page error codes fit the same field.
 */
package cloud.ixmerio.sdk.common

import androidx.annotation.IntDef

/**
 * The SDK's own error codes ([IxmeRioCommonErrorData]); errors from the player page keep the
 * page's numeric code.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@IntDef(
    IxmeRioCommonErrorCode.UNEXPECTED_ERROR,
    IxmeRioCommonErrorCode.FAILED_NETWORK,
    IxmeRioCommonErrorCode.FAILED_JSON_PARSING,
    IxmeRioCommonErrorCode.NOT_INITIALIZED_ACCESS_KEY,
    IxmeRioCommonErrorCode.NOT_INITIALIZED_CAMPAIGN_KEY,
    IxmeRioCommonErrorCode.NOT_INITIALIZED_SHARE_URL,
    IxmeRioCommonErrorCode.UNSUPPORTED_OS_PIP_MODE,
    open = true
)
/**
 * SOURCE retention means the annotation exists only for build-time checks, not at run time.
 */
annotation class IxmeRioCommonErrorCode {
    companion object {
        const val UNEXPECTED_ERROR = -9000
        const val FAILED_NETWORK = -9001
        const val FAILED_JSON_PARSING = -9002
        const val NOT_INITIALIZED_ACCESS_KEY = -9003
        const val NOT_INITIALIZED_CAMPAIGN_KEY = -9004
        const val NOT_INITIALIZED_SHARE_URL = -9005
        const val UNSUPPORTED_OS_PIP_MODE = -9006
    }
}
