/*
 * One log entry: id, type, creation time in milliseconds, optional message.
 */
package cloud.ixmerio.logger

import androidx.annotation.Keep
import cloud.ixmerio.sdk.IxmeRioLogType as LogType

@Keep
data class IxmeRioLog(val logId: Int, val type: LogType, val timeMillis: Long, val message: String?)
