/*
 * An exception that carries an IxmeRioCommonErrorCode value together with its message and an
 * optional cause.
 */
package cloud.ixmerio.sdk.common

import androidx.annotation.Keep

@Keep
class IxmeRioCommonError(
    @IxmeRioCommonErrorCode
    val code: Int,
    override val message: String?,
    override val cause: Throwable? = null,
) : Exception(message) {
    /**
     * Builds the error from an IxmeRioCommonErrorData by copying its code and message.
     */
    constructor(
        data: IxmeRioCommonErrorData,
        cause: Throwable? = null
    ) : this(
        code = data.code,
        message = data.message,
        cause = cause
    )
}
