/*
 * A button that follows the app-wide typeface held in IxmeRioCommon.typefaceLiveData. It has no
 * press animation, no font padding and no forced capitals.
 */
package cloud.ixmerio.sdk.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.LifecycleOwner
import cloud.ixmerio.sdk.common.IxmeRioCommon

@Keep
open class IxmeRioCommonButton : AppCompatButton {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.buttonStyle)

    constructor(context: Context,attrs: AttributeSet?,defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        // Only a context that is a LifecycleOwner gets live typeface updates, and the observer is
        // bound to that lifecycle.
        val lifecycleOwner = context as? LifecycleOwner ?: null

        lifecycleOwner?.let {
            IxmeRioCommon.typefaceLiveData.observe(it){
                setTypeface(it)
            }
        }
        stateListAnimator = null
        includeFontPadding = false
        isAllCaps = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The current typeface is applied on attach, which also covers contexts that are not a
        // LifecycleOwner. A null value keeps the default.
        typeface = IxmeRioCommon.typefaceLiveData.value ?: return
    }
}
