/*
 * Internal portrait or landscape choice for live video, with no @Keep.
 */
package cloud.ixmerio.sdk.network.response

internal enum class IxmeRioPlayerLiveOrientation {
    PORTRAIT,
    LANDSCAPE
}
