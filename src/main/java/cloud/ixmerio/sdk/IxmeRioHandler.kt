package cloud.ixmerio.sdk

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import org.json.JSONObject

/**
 * Abstract class that contains methods related to various callbacks for the iframe.
 */
@Keep
abstract class IxmeRioHandler {
    /**
     * Required. Callback to be called when the user clicks on the URL scheme of an item or a custom
     * button.
     *
     * - Parameters:
     *   - context: (ex. item detail website) domain
     *   - url: URL for listener information
     */
    abstract fun handleNavigation(context: Context, url: String)

    /**
     * Callback that is called when the campaign information of the iframe changes.
     * - Parameters:
     *   - campaignInfo : iframe campaign information
     */
    @Suppress("unused")
    open fun onCampaignInfo(campaignInfo: JSONObject) {}

    /**
     * Callback that is called when a data error is returned.
     * - Parameters:
     *   - context: iframe domain
     *   - code: error code
     *   - message: error message
     */
    @Suppress("unused")
    @Deprecated(
        message = "Use `IxmeRioHandler.onError(context: Context, error: IxmeRioCommonError)` instead.",
    )
    /**
     * Default does nothing; handleShare still calls this overload together with the error-object
     * form.
     */
    open fun onError(context: Context, code: String, message: String) {}
    /**
     * Callback that is called when a data error is returned.
     * - Parameters:
     *   - context: iframe domain
     *   - error: IxmeRioCommonError
     */
    @Suppress("unused")
    open fun onError(context: Context, error: IxmeRioCommonError) {}

    /**
     * Callback that is called when a share intent is received.
     * - Parameters:
     *   - data : object including url information
     */
    open fun handleShare(context: Context, data: IxmeRioPlayerShareData) {
        // The url is read once here so the null-or-empty check and the intent use the same value.
        val url = data.url
        if (url.isNullOrEmpty()) {
            // The error is reported through both onError overloads, so a subclass that overrides
            // either one still receives it.
            onError(
                context, IxmeRioCommonError(
                    IxmeRioCommonErrorData.NOT_INITIALIZED_SHARE_URL
                )
            )
            // If the error has no message, the method returns here without calling the
            // string-based onError.
            onError(
                context,
                IxmeRioCommonError(
                    IxmeRioCommonErrorData.NOT_INITIALIZED_SHARE_URL
                ).code.toString(),
                IxmeRioCommonError(
                    IxmeRioCommonErrorData.NOT_INITIALIZED_SHARE_URL
                ).message
                    ?: return
            )
            // Without this return, an empty share would go on to open a chooser with no text.
            return
        }
        // The url is sent as plain text through the system share sheet.
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, data.url)
            type = "text/plain"
        }
        // A null title gives the chooser no custom heading; this needs an Activity context or a
        // context allowed to start activities.
        context.startActivity(Intent.createChooser(sendIntent, null))
    }

    /**
     * Callback that is called when you receive custom configuration information defined in [IxmeRioCommonConfiguration].
     * - Parameters:
     *   - jsonObject : custom setting information
     */
    @Suppress("unused")
    open fun onSetUserName(jsonObject: JSONObject) {}

    /**
     * Javascript and iframe communication-related callback
     * - Parameters:
     *   - context: iframe domain
     *   - id: message ID from communication 
     *   - type: communication message type
     *   - payload: data from communication
     *   - callback: listener to deliver the result after the communication
     */
    @Suppress("unused")
    @Deprecated(
        message = "Use `IxmeRioHandler.handleCustomAction(context: Context, id: String, type: String, payload: JSONObject, callback: IxmeRioHandlerCallback)` instead.",
    )
    /**
     * The payload is passed here as a raw string, while the overload below takes a parsed
     * JSONObject.
     */
    open fun handleCustomAction(context: Context, id: String, type: String, payload: String, callback: IxmeRioHandlerCallback) {}
    @Suppress("unused")
    open fun handleCustomAction(context: Context, id: String, type: String, payload: JSONObject, callback: IxmeRioHandlerCallback) {}
    /**
     * Receive changed campaign status
     * - Parameters:
     *   - context: iframe domain
     *   - campaignStatus : campaign status
     */
    @Suppress("unused")
    open fun onChangeCampaignStatus(context: Context, campaignStatus: String) {}

    /**
     * Receive command
     * - Parameters:
     *   - context: iframe domain
     *   - command : command
     *   - data: additional data of command
     */
    @Suppress("unused")
    open fun onReceivedCommand(context: Context, command: String, data: JSONObject) {}

    /**
     * Callback that is called when the coupon is downloaded by the user.
     * - Parameters:
     *   - context: iframe domain
     *   - couponId : ID of the coupon to be downloaded
     *   - callback : listener to deliver the result after the communication
     */
    @Suppress("unused")
    open fun handleDownloadCoupon(context: Context, couponId: String, callback: IxmeRioHandlerCallback) {}

    /**
     * @suppress
     * For internal use, you are not required to implement this method.
     */
    @Deprecated(
        message = "Use `IxmeRioHandler.onEvent(context: Context, data: IxmeRioLog.Data)` instead.",
    )
    /**
     * Default is empty; onEvent, which also receives the context, takes its place.
     */
    open fun log(data: IxmeRioLog.Data) {}
    /**
     * @suppress
     * This method supports internal debugging and logging.
     * Implementing this method is optional.
     * @param data The data related to the event being logged.
     */
    @Suppress("unused")
    open fun onEvent(context: Context, data: IxmeRioLog.Data) {}

    /**
     * @suppress
     * This method primarily supports internal debugging purposes.
     * Implementing this method is optional.
     * @param isPlaying Indicates whether the player is currently playing (true) or not (false).
     * @param playerLifecycle The current lifecycle status of the player.
     */
    @Suppress("unused")
    open fun onChangedPlayerStatus(isPlaying: Boolean, playerLifecycle: IxmeRio.PlayerLifecycle) {}
}
