/*
 * Mutable settings holder that is Serializable, so the whole object, nested OtherParams included,
 * is written out as one piece; only kycMode starts non-null.
 */
package `in`.torvenor.sdk.gateway.model

import `in`.torvenor.sdk.gateway.enums.KycMode
import `in`.torvenor.sdk.gateway.enums.TorvenorEnvironment
import `in`.torvenor.sdk.gateway.enums.TorvenorServiceMode
import java.io.Serializable

/** The SDK configuration a session hands to the SDK activity. */
class TorvenorConfig : Serializable {
    var environment: TorvenorEnvironment? = null
    var logo: String? = null
    var theme: TorvenorTheme? = null
    var serviceMode: TorvenorServiceMode? = null
    var kycMode: KycMode = KycMode.WORKFLOW
    var otherParams: OtherParams? = null

    /**
     * Must itself stay Serializable, or serializing a config with otherParams set throws
     * NotSerializableException.
     */
    class OtherParams : Serializable {
        var whitelabelType: String? = null
    }
}
