/*
 * Holds analytics enums; From lowercased, e.g. sdk_direct, is the _from value.
 */
package cloud.ixmerio.sdk

/**
 * Analytics values sent with the landing URL.
 */
internal object IxmeRioAnalytics {
    /**
     * Where the player was opened from; sent lowercased as "_from".
     */
    enum class From {
        SDK_DIRECT,
        SDK_PREVIEW
    }
}
