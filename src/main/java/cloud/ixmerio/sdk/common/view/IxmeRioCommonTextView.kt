/*
 * A text view that follows the app-wide typeface in IxmeRioCommon.typefaceLiveData and drops font
 * padding. It uses the platform text view style by default.
 */
package cloud.ixmerio.sdk.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import cloud.ixmerio.sdk.common.IxmeRioCommon

@Keep
open class IxmeRioCommonTextView : AppCompatTextView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.textViewStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Only a LifecycleOwner context receives typeface changes while the view exists, and it is
        // observed for that owner's lifecycle.
        val lifecycleOwner = context as? LifecycleOwner ?: null

        lifecycleOwner?.let {
            IxmeRioCommon.typefaceLiveData.observe(it) {
                this.setTypeface(it)
            }
        }
        includeFontPadding = false

    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The current typeface is applied on attach, so views in other contexts still get it once.
        // A null value keeps the default.
        typeface = IxmeRioCommon.typefaceLiveData.value ?: return
    }
}
