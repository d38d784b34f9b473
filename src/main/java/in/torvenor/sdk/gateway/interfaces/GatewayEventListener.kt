package `in`.torvenor.sdk.gateway.interfaces

import android.webkit.JavascriptInterface

/** JavaScript bridge through which the gateway page reports its events. */
class GatewayEventListener(private val eventListener: EventListener) {
    interface EventListener {
        fun onEvent(gatewayEvent: String)
    }

    @JavascriptInterface
    fun onEvent(gatewayEvent: String) {
        eventListener.onEvent(gatewayEvent)
    }
}
