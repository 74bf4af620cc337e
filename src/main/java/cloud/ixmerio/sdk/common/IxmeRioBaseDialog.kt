/*
 * Open base for SDK dialogs that uses the SDK base dialog theme when no theme is passed.
 */
package cloud.ixmerio.sdk.common

import android.app.Dialog
import android.content.Context
import androidx.annotation.StyleRes

open class IxmeRioBaseDialog @JvmOverloads constructor(
    context: Context,
    @StyleRes theme: Int = R.style.Theme_IxmeRioSDK_Base_Dialog,
) : Dialog(context, theme) {
}
