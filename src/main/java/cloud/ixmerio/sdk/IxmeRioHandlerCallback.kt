package cloud.ixmerio.sdk

import androidx.annotation.Keep

/**
 * An abstract class implemented to receive results after the client notifies you of the results of customAction (coupon, share, etc.)
 */
@Keep
abstract class IxmeRioHandlerCallback {
    /**
     * @suppress
     * Internal Use only.
     */
    @Suppress("unused")
    open fun customActionResult(success: Boolean, data: String?, couponStatus: IxmeRio.CouponPopupStatus, alertType: IxmeRio.CouponPopupResultAlertType?) {}
    /**
     * @suppress
     * Internal Use only.
     */
    @Suppress("unused")
    open fun couponResult(success: Boolean, data: String?, couponStatus: IxmeRio.CouponPopupStatus, alertType: IxmeRio.CouponPopupResultAlertType?) {}
    /**
     * Required to inform the popup window status after the customAction of type is complete.
     * Invoke this method immediately if the type value does not exist in the arguments of the handleCustomAction method, and invoke this function after receiving the result.
     */
    abstract fun complete()
}
