package `in`.torvenor.sdk.gateway.model

import java.io.Serializable

/** Colours and font handed to the web flow (a colour resource wins over its hex form). */
class TorvenorTheme : Serializable {
    var primaryColor: Int = 0
    var secondaryColor: Int = 0
    var primaryColorHex: String? = null
    var secondaryColorHex: String? = null
    var fontFamily: String? = null
    var fontUrl: String? = null
    var fontFormat: String? = null
}
