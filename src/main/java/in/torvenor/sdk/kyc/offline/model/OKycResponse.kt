/*
 * A mutable holder that is handed to OKycResponseListener. Every field starts out null.
 */
package `in`.torvenor.sdk.kyc.offline.model

import android.net.Uri

/** The offline Aadhaar flow's result. */
class OKycResponse {
    var code: Int? = null
    var errorCode: Int? = null
    var message: String? = null
    var shareCode: String? = null
    var aadhaarXML: Uri? = null
}
