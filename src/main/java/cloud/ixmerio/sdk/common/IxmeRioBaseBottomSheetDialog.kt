/*
 * Open base for SDK bottom sheets; the theme defaults to the SDK style, and JvmOverloads adds a
 * context-only constructor for Java callers.
 */
package cloud.ixmerio.sdk.common

import android.content.Context
import androidx.annotation.StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialog

open class IxmeRioBaseBottomSheetDialog @JvmOverloads constructor(
    context: Context,
    @StyleRes theme: Int = R.style.Theme_IxmeRioSDK_Base_BottomSheetDialog,
) : BottomSheetDialog(context, theme) {
}
