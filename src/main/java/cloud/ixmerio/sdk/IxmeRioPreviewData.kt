/*
 * Configuration for a campaign preview, keyed by campaignKey, with size, margins, corner radius,
 * behavior flags and listener callbacks set after construction. The size, margin and radius
 * getters read the shared context from IxmeRioCommon.atomicContext and, while a field still holds
 * its sentinel, return a default converted with toDp. Only the three constructor parameters take
 * part in the generated equals, hashCode, toString and copy, so a copy keeps the campaign but
 * resets every body property.
 */
package cloud.ixmerio.sdk

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.annotation.Keep

import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioPreviewPositionConfig
import cloud.ixmerio.sdk.common.extension.toDp


@Keep
data class IxmeRioPreviewData(
    @Deprecated("To be deleted.") private val activity: Activity?,
    @Deprecated("To be deleted.") private val accessKey: String,
    val campaignKey: String
) {
    /**
     * Both secondary constructors read IxmeRioCommon.accessKey with !!, so they throw if no
     * access key has been set yet.
     */
    constructor(activity: Activity?, campaignKey: String) : this( activity, IxmeRioCommon.accessKey!!, campaignKey)
    constructor(campaignKey: String) : this(null, IxmeRioCommon.accessKey!!, campaignKey)

    @Deprecated("To be deleted.")
    fun getActivity(): Activity? = activity

    @Keep var isMuted = true
    @Keep var width : Int = 0
        get() {
            // Without a context the getter returns 0 instead of the 180 default, so size depends
            // on IxmeRioCommon being initialized.
            val context = (IxmeRioCommon.atomicContext.get() as? Context) ?: return 0
            // A width of 0 means unset and, with a context, yields 180.toDp(context) truncated to
            // Int; otherwise the stored value comes back, so setting 300 returns 300.
            if(field == 0){
                return 180.toDp(context).toInt()
            }
            return field
        }
        set(@IntRange(from = 1) value) {
            field = value
        }
    @Keep var height : Int = 0
        get() {
            val context = (IxmeRioCommon.atomicContext.get() as? Context) ?: return 0
            // Same rule as width: 0 falls back to 180 via toDp.
            if(field == 0){
                return 180.toDp(context).toInt()
            }
            return field
        }
        set(@IntRange(from = 1) value) {
            field = value
        }

    @Keep var referrer: String? = null
    /**
     * -1 marks the margin as unset, and any negative value gets the 16 default via toDp, while 0
     * is kept as a real zero margin.
     */
    @Keep var marginTop : Int = -1
        get() {
            val context = (IxmeRioCommon.atomicContext.get() as? Context) ?: return 0
            if(field < 0){
                return 16.toDp(context).toInt()
            }
            return field
        }
        set(@IntRange(from = 0) value) {
            field = value
        }
    /**
     * Same sentinel rule as marginTop, here and for the right and left margins.
     */
    @Keep var marginBottom : Int = -1
        get() {
            val context = (IxmeRioCommon.atomicContext.get() as? Context) ?: return 0
            if(field < 0){
                return 16.toDp(context).toInt()
            }
            return field
        }
        set(@IntRange(from = 0) value) {
            field = value
        }
    @Keep var marginRight : Int = -1
        get() {
            val context = (IxmeRioCommon.atomicContext.get() as? Context) ?: return 0
            if(field < 0){
                return 16.toDp(context).toInt()
            }
            return field
        }
        set(@IntRange(from = 0) value) {
            field = value
        }
    @Keep var marginLeft : Int = -1
        get() {
            val context = (IxmeRioCommon.atomicContext.get() as? Context) ?: return 0
            if(field < 0){
                return 16.toDp(context).toInt()
            }
            return field
        }
        set(@IntRange(from = 0) value) {
            field = value
        }
    @Keep var isEnabledVolumeKey : Boolean = false
    @Keep var position: IxmeRioPreviewPositionConfig = IxmeRioPreviewPositionConfig.BOTTOM_RIGHT

    /**
     * Unlike the size and margin getters, radius stores the converted default in its field on the
     * first read that has a context, so later reads return that cached value even if the context
     * changes.
     */
    @Keep var radius : Float = -1F
        get() {
            if(field < 0F){
                // With no context the elvis returns the field itself, so the getter yields -1F
                // rather than 0 and tries the conversion again on the next read.
                field = 10.toDp((IxmeRioCommon.atomicContext.get() as? Context) ?: return field)
            }
            return field
        }
        set(@FloatRange(from = 0.0) value) {
            field = value
        }
    @Keep var enabledSwipeOut : Boolean = true
    @Keep var useCloseButton : Boolean = false
    @Keep var canTransition: Boolean = true
    @Keep var canVibrated: Boolean = true
    @Keep var useCustomAction: Boolean = false
    @Keep var resolutionType: IxmeRioPreviewResolutionType = IxmeRioPreviewResolutionType.PREVIEW
    @Keep var isPostCampaignImageVisible: Boolean = true

    //callback
    @Keep var onClickListener: View.OnClickListener? = null
    @Keep var onCloseListener : IxmeRioPreview.OnCloseListener? = null
    @Keep var onRenderedFirstFrameListener : IxmeRioPreview.OnRenderedFirstFrameListener? = null
    @Keep var onCampaignListener: IxmeRioPreview.OnCampaignListener? = null
    @Keep var onInitializeListener: IxmeRioPreview.OnInitializeListener? = null //초기화 이벤트
    @Keep var onBrandListener: IxmeRioPreview.OnBrandListener? = null //콜백 리스너
}
