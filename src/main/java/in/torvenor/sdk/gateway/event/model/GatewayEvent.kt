package `in`.torvenor.sdk.gateway.event.model

import org.json.JSONObject

/** An event the gateway page reports while the flow runs. */
class GatewayEvent(val data: JSONObject) {
    val event: String? = data.optString("event").ifEmpty { null }
}
