/*
 * Log source kinds, each with one bit: APP 1, WEB 2, CALLBACK 4; masks combine, e.g. 3 means APP
 * and WEB.
 */
package cloud.ixmerio.sdk

/**
 * Kind of an internal log line: from the app, from the player page, or a callback to the host.
 */
enum class IxmeRioLogType {
    APP,
    WEB,
    CALLBACK;

    /** One bit per type, for filtering several types at once. */
    fun mask(): Int = 1 shl ordinal
}
