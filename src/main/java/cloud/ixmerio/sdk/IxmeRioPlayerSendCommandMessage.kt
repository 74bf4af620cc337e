/*
 * Pairs an optional command string with a payload map allowing null values.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

@Keep
data class IxmeRioPlayerSendCommandMessage(
    val command: String?,
    val payload:Map<String,Any?>
)
