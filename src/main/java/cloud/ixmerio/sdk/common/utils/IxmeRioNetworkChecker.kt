/*
 * Reports the device's current transport type and publishes network changes to a shared live data.
 * A default-network callback runs a debounced task on link-property changes; on the main thread,
 * that task writes the type read from ConnectivityManager into networkTypeLiveData. A lost network
 * writes NONE directly. The callback and task live in companion state, so register must run before
 * anything is published, and unregister clears both. Nothing is published unless the context given
 * to register is a LifecycleOwner that is not destroyed.
 */
package cloud.ixmerio.sdk.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.extension.debounce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IxmeRioNetworkChecker {
    private class IxmeRioNetworkCallback(
        private val context: Context
    ) : ConnectivityManager.NetworkCallback() {
        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties)
            // networkTask stays null unless register ran with a LifecycleOwner context, so in that
            // case change events are dropped here.
            networkTask?.invoke(Unit)
        }

        override fun onLost(network: Network) {
            super.onLost(network)

            // Only a LifecycleOwner context has a scope to launch in; any other context skips the
            // NONE update.
            val lifecycleOwner = context as? LifecycleOwner ?: return
            if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return
            }
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                networkTypeLiveData.value = IxmeRioNetworkType.NONE
            }
        }
    }

    companion object {
        val networkTypeLiveData = IxmeRioStaticLiveData<IxmeRioNetworkType>()

        private var networkTask: ((Unit) -> Unit)? = null
        private var callback: IxmeRioNetworkCallback? = null

        /**
         * Wi-Fi is checked first, then cellular, then ethernet, so a network with both Wi-Fi and
         * cellular reports WIFI. Null means the manager, the active network or its capabilities
         * was unavailable.
         */
        private fun getConnectedType(context: Context): IxmeRioNetworkType? {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            cm ?: return null

            val network = cm.activeNetwork
            network ?: return null

            val networkCapabilities = cm.getNetworkCapabilities(network)
            networkCapabilities ?: return null

            return when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> IxmeRioNetworkType.WIFI
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> IxmeRioNetworkType.CELLULAR
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> IxmeRioNetworkType.ETHERNET
                else -> IxmeRioNetworkType.NONE
            }
        }

        fun isConnect(context: Context): Boolean {
            val type = getConnectedType(context)
            // An unreadable state (null) counts as connected, so only a confirmed NONE returns
            // false.
            type ?: return true
            return type != IxmeRioNetworkType.NONE
        }

        fun isConnectWifi(context: Context): Boolean {
            val type = getConnectedType(context)
            // As in isConnect, null returns true, so this reports Wi-Fi whenever the type cannot
            // be read.
            type ?: return true
            return type == IxmeRioNetworkType.WIFI
        }

        fun registerDefaultNetworkCallback(
            context: Context
        ) {
            // Default-network callbacks need API 24 (N); below that nothing is registered and no
            // updates are published.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return
            }

            val connectManager = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            connectManager ?: return
            // The task reads the type afresh and skips publishing when it is null, which keeps the
            // previously published value.
            networkTask = (context as? LifecycleOwner)?.let { lifecycleOwner ->
                debounce(500L, lifecycleOwner.lifecycleScope) { _: Unit ->
                    if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        return@debounce
                    }
                    lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        networkTypeLiveData.value = getConnectedType(context) ?: return@launch
                    }
                }
            }
            // Unregistering the previous callback first keeps repeated calls from stacking
            // callbacks that share the same companion state.
            callback?.let { connectManager.unregisterNetworkCallback(it) }
            callback = IxmeRioNetworkCallback(context)
            connectManager.registerDefaultNetworkCallback(callback ?: return)
        }

        fun unregisterNetworkCallback(context: Context) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return
            }
            val connectManager = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            connectManager ?: return
            // If no callback is held, this returns before networkTask is cleared.
            connectManager.unregisterNetworkCallback(callback ?: return)
            networkTask = null
            callback = null
        }
    }
}
