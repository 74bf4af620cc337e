/*
 * Wraps the dialog customization settings, with everything at its defaults.
 */
package cloud.ixmerio.sdk.common

import androidx.annotation.Keep

@Keep
data class IxmeRioCommonCustomizeData (
    @Keep
    @JvmField
    var dialogData : IxmeRioCommonCustomizeDialogData = IxmeRioCommonCustomizeDialogData()
)
