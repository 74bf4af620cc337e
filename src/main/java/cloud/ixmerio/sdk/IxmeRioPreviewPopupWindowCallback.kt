/*
 * Runs once the popup window holding a preview exists. It marks the preview attached, copies
 * display and audio settings from the preview data, starts playback, sets status to InAppPIP and
 * forwards the preview's callbacks to the listeners held in the data. It also installs a ratio
 * listener bound to this popup window, so later ratio reports resize it.
 */
package cloud.ixmerio.sdk

import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import cloud.ixmerio.sdk.common.IxmeRioBasePreview
import cloud.ixmerio.sdk.common.IxmeRioCommon

private class IxmeRioPreviewPopupWindowCallback(
    private val preview: IxmeRioPreview?,
    private val data: IxmeRioPreviewData,
    private val activity: Activity,
    private val view: View
) : (PopupWindow?) -> Unit {
    override fun invoke(windowView: PopupWindow?) {
        preview?.onPreviewAttachedToWindow()
        preview?.let {
            it.useCloseButton(data.useCloseButton)
            it.setRadius(data.radius)
            it.isMuted = data.isMuted
            it.isEnabledVolumeKey = data.isEnabledVolumeKey
            it.setResolutionType(data.resolutionType)
            it.setPostCampaignImageVisible(data.isPostCampaignImageVisible)
            // With no access key set, the method returns here, leaving the status, lifecycle
            // observer and all listeners below unset.
            it.start(IxmeRioCommon.accessKey ?: return, data.campaignKey, data.referrer)
            IxmeRio.setStatus(IxmeRio.Status.InAppPIP)

            if (it.context is LifecycleOwner) {
                it.setLifecycleObserver(it.context as LifecycleOwner)
            }

            it.setOnCampaignListener { campaign ->
                data.onCampaignListener?.invoke(campaign)
            }

            it.setOnBrandListener { brand ->
                data.onBrandListener?.invoke(brand)
            }

            it.setOnInitializeListener { previewView ->
                data.onInitializeListener?.onInit(previewView)
            }

            it.setOnRenderedFirstFrameListener {
                data.onRenderedFirstFrameListener?.onRendered()
            }

            // Closing passes the preview to the data's close listener, then calls
            // IxmeRioBasePreview.innerHidePopup.
            it.setOnCloseListener { previewView ->
                data.onCloseListener?.onClosed(it)
                IxmeRioBasePreview.innerHidePopup()
            }
            it.setOnDimensionRatioListener(
                IxmeRioPreviewPopupRatioListener(
                    activity, it, data, view, windowView
                )
            )
        }
    }
}
