/*
 * An edit text that follows the app-wide typeface in IxmeRioCommon.typefaceLiveData and has no
 * font padding. It uses the standard edit text style by default.
 */
package cloud.ixmerio.sdk.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LifecycleOwner
import cloud.ixmerio.sdk.common.IxmeRioCommon

@Keep
open class IxmeRioCommonEditText : AppCompatEditText {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.editTextStyle)

    constructor(context: Context,attrs: AttributeSet?,defStyleAttr: Int) : super(context, attrs, defStyleAttr){

        // Live updates come only when the context is a LifecycleOwner.
        val lifecycleOwner = context as? LifecycleOwner ?: null
        lifecycleOwner?.let {
            IxmeRioCommon.typefaceLiveData.observe(it){
                setTypeface(it)
            }
        }

        includeFontPadding = false

    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The current typeface is set on attach for every context. A null value keeps the default.
        typeface = IxmeRioCommon.typefaceLiveData.value ?: return
    }
}
