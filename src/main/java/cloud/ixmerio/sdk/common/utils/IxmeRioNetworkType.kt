/*
 * Four transport categories, with NONE for no transport.
 */
package cloud.ixmerio.sdk.common.utils

/**
 * The transport of the default network, as reported to the player page.
 */
enum class IxmeRioNetworkType {
    NONE,
    WIFI,
    CELLULAR,
    ETHERNET
}
