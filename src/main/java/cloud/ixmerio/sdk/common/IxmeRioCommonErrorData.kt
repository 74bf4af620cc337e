/*
 * Pairs each SDK error code with its fixed English message, one constant per code. @Keep stops
 * code shrinking from renaming or removing the constants, so their names stay as written.
 */
package cloud.ixmerio.sdk.common

import androidx.annotation.Keep

/**
 * Predefined SDK errors: a code and its message, turned into [IxmeRioCommonError].
 */
@Keep
enum class IxmeRioCommonErrorData(@IxmeRioCommonErrorCode val code: Int, val message: String) {
    /**
     * Each code must come from IxmeRioCommonErrorCode, and the constants run from -9000 down to
     * -9006 in declaration order.
     */
    UNEXPECTED_ERROR(IxmeRioCommonErrorCode.UNEXPECTED_ERROR, "An unexpected error occurred."),
    FAILED_NETWORK(IxmeRioCommonErrorCode.FAILED_NETWORK, "The network request failed."),
    FAILED_JSON_PARSING(IxmeRioCommonErrorCode.FAILED_JSON_PARSING, "The response could not be parsed."),
    NOT_INITIALIZED_ACCESS_KEY(IxmeRioCommonErrorCode.NOT_INITIALIZED_ACCESS_KEY, "The access key is not set."),
    NOT_INITIALIZED_CAMPAIGN_KEY(IxmeRioCommonErrorCode.NOT_INITIALIZED_CAMPAIGN_KEY, "The campaign key is not set."),
    NOT_INITIALIZED_SHARE_URL(IxmeRioCommonErrorCode.NOT_INITIALIZED_SHARE_URL, "The share URL is not set."),
    UNSUPPORTED_OS_PIP_MODE(IxmeRioCommonErrorCode.UNSUPPORTED_OS_PIP_MODE, "Picture-in-picture is not supported on this OS version.")
}
