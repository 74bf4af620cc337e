/*
 * Fetches sections of an access key's configuration through the network module's
 * configInitializedSetting, passing the key and a section name, "host" or "shortform"; the type
 * argument chooses the result type, nullable for the host config and non-null for the short-form
 * config.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.response.IxmeRioHostConfig
import cloud.ixmerio.sdk.network.response.IxmeRioShortformConfig

/**
 * The access key's settings from the config service: GET
 * https://config.service.example/{accessKey}/host and .../shortform.
 */
internal class IxmeRioConfigServiceImpl {
    suspend fun host(accessKey: String): IxmeRioHostConfig? =
        IxmeRioNetworkModule.configInitializedSetting<IxmeRioHostConfig?>(accessKey, "host")

    suspend fun shortsConfig(accessKey: String): IxmeRioShortformConfig =
        IxmeRioNetworkModule.configInitializedSetting<IxmeRioShortformConfig>(accessKey, "shortform")
}
