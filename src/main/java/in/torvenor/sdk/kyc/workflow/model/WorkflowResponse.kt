/*
 * Holds one workflow result as mutable fields that all start null.
 */
package `in`.torvenor.sdk.kyc.workflow.model

import androidx.annotation.Keep

@Keep
class WorkflowResponse {
    var documentId: String? = null
    var screen: String? = null
    var message: String? = null
    var errorCode: Int? = null
    var code: Int? = null
    var step: String? = null
    var permissions: Array<String>? = null
    var failingUrl: String? = null
    var stackTrace: String? = null

    override fun toString(): String {
        // contentToString prints each permission string, and prints null when the array is unset,
        // rather than the array's identity.
        return "WorkflowResponse(documentId=$documentId, screen=$screen, message=$message, errorCode=$errorCode, code=$code, step=$step, permissions=${
            permissions.contentToString()
        }, failingUrl=$failingUrl, stackTrace=$stackTrace)"
    }
}
