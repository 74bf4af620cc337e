/*
 * Fetches host and shortform configuration on first use and caches each in a volatile companion
 * field. Both getters first require IxmeRioCommon.accessKey. They return the cached value if
 * present, or else fetch it through a new IxmeRioConfigServiceImpl and store it. There is no lock,
 * so concurrent first calls may each fetch, and the last write wins.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.network.response.IxmeRioHostConfig
import cloud.ixmerio.sdk.network.response.IxmeRioShortformConfig
import kotlin.jvm.JvmStatic

class IxmeRioNetwork {

    companion object {
        @Volatile
        internal var hostConfig: IxmeRioHostConfig? = null
        @Volatile
        var shortsConfig: IxmeRioShortformConfig? = null
        @JvmStatic
        fun clearShortsConfig() {
            // The next getSafeShortsConfig call then fetches the config again.
            shortsConfig = null
        }
        internal suspend fun getSafeHostConfig() : IxmeRioHostConfig? {
            // The key is checked before the cache. Even with a cached config, this throws when the
            // key is unset.
            val accessKey = IxmeRioCommon.accessKey ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY)
            return hostConfig?.let {
                return it
            } ?: run {
                val configService = IxmeRioConfigServiceImpl()
                // A null result is stored as null, so the next call fetches again.
                return configService.host(accessKey).also{
                    hostConfig = it
                }
            }
        }

        suspend fun getSafeShortsConfig() : IxmeRioShortformConfig {
            val accessKey = IxmeRioCommon.accessKey ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY)
            return shortsConfig?.let {
                return it
            } ?: run {
                val configService = IxmeRioConfigServiceImpl()
                return configService.shortsConfig(accessKey).also{
                    shortsConfig = it
                }
            }
        }
    }
}
