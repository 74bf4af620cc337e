package cloud.ixmerio.sdk.common

import androidx.annotation.Keep
import logging.AppLogger

/**
 * Holder for UI customization; the dialog defaults apply when nothing is set.
 */
@Keep
data class IxmeRioCommonCustomizeData (
    @AppLogger
    @JvmField
    var dialogData : IxmeRioCommonCustomizeDialogData = IxmeRioCommonCustomizeDialogData()
)
