/*
 * Sends conversions and event traces as POST bodies through the network module's call, looking the
 * target host up through getSafeHostConfig on every call rather than once. Replies are typed as
 * Any? and thrown away, so callers get no result from any of the three methods.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.request.IxmeRioEventRequest
import cloud.ixmerio.sdk.network.request.IxmeRioPlayerEventTraceRequest
import cloud.ixmerio.sdk.network.request.IxmeRioShortformEventTraceRequest

/**
 * Posts events to the hosts the host config names: conversions to
 * {conversionTrackingHost}/v1/conversion, traces to {eventTraceHost}/v1/event-trace/player and
 * .../shortform. Without a host the event is dropped.
 */
internal class IxmeRioEventServiceImpl {
    suspend fun conversion(request: IxmeRioEventRequest) {
        // The elvis return stops the send when the config, its campaign or the host is null.
        val host = IxmeRioNetwork.getSafeHostConfig()?.campaign?.conversionTrackingHost ?: return
        IxmeRioNetworkModule.call<Any?>(IxmeRioNetworkModule.Method.POST, "$host/v1/conversion", request)
    }

    suspend fun sendPlayerEventTrace(request: IxmeRioPlayerEventTraceRequest) {
        val host = IxmeRioNetwork.getSafeHostConfig()?.campaign?.eventTraceHost ?: return
        IxmeRioNetworkModule.call<Any?>(IxmeRioNetworkModule.Method.POST, "$host/v1/event-trace/player", request)
    }

    suspend fun sendShortformEventTrace(request: IxmeRioShortformEventTraceRequest) {
        val host = IxmeRioNetwork.getSafeHostConfig()?.campaign?.eventTraceHost ?: return
        IxmeRioNetworkModule.call<Any?>(IxmeRioNetworkModule.Method.POST, "$host/v1/event-trace/shortform", request)
    }
}
