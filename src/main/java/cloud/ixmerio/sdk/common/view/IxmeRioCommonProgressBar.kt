/*
 * A layout that inflates the common progress view into itself and exposes its ProgressBar.
 */
package cloud.ixmerio.sdk.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import cloud.ixmerio.sdk.common.R

class IxmeRioCommonProgressBar: ConstraintLayout {
    constructor(context: Context) : this(context,null)
    constructor(context: Context,attrs: AttributeSet?) : this(context,attrs,0)
    constructor(context: Context,attrs: AttributeSet?,defStyleAttr: Int) : super(context,attrs,defStyleAttr){
        View.inflate(context,R.layout.view_common_progress_ixmerio,this)
    }

    /**
     * The lookup is lazy and succeeds because the constructor has already inflated the child
     * layout.
     */
    val progress : ProgressBar by lazy { findViewById(R.id.commonProgressBar) }
}
