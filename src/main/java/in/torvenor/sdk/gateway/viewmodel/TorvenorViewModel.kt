package `in`.torvenor.sdk.gateway.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import `in`.torvenor.sdk.kyc.workflow.TorvenorStateObject

/** Gateway addresses of the web flow; a run's setting (system property) points them at this machine. */
val EXT_TORVENOR_IN: String get() = System.getProperty("torvenor.gateway.sandbox", "https://ext.torvenor.in")
val APP_TORVENOR_IN: String get() = System.getProperty("torvenor.gateway.production", "https://app.torvenor.in")
val DEV_TORVENOR_IN: String get() = System.getProperty("torvenor.gateway.development", "https://dev.torvenor.in")

/** The session's inputs, read by the SDK activity from its start intent and shared by its fragments. */
class TorvenorViewModel : ViewModel() {
    var config: TorvenorConfig = TorvenorConfig()
    var aarVersion: String = ""
    var documentId: String? = null
    var identifier: String? = null
    var tokenId: String? = null
    var txnId: String? = null
    var additionalData: HashMap<String, String>? = null
    val currentState = ObservableField<TorvenorStateObject>()
}
