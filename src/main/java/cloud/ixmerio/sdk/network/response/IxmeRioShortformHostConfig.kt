/*
 * Holds nullable hosts for conversion tracking and event tracing.
 */
package cloud.ixmerio.sdk.network.response

data class IxmeRioShortformHostConfig(
    val conversionTrackingHost : String?,
    val eventTraceHost : String?,
)
