/*
 * Reads a state response JSON string into six string fields, each kept at its default unless its
 * key is present. Keys are read in order inside a try block, and only JSONException is caught. The
 * object is Serializable, and toString prints every field.
 */
package `in`.torvenor.sdk.kyc.workflow

import androidx.annotation.Keep
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

@Keep
class TorvenorStateObject(stateResponse: String?) : Serializable {
    var screen = "Not available"
    var stateCode = "Not available"
    var errorCode = "Not available"
    /**
     * Unlike the other defaults, message holds error text, so a response without a message key
     * reads as an error.
     */
    var message = "An error occured"
    var step = "N/A"
    var optionalOrMandatory = "Not available"

    init {
        try {
            val jsonObject = JSONObject(stateResponse)

            if (jsonObject.has("screen")) {
                screen = jsonObject.getString("screen")
            }

            if (jsonObject.has("state_code")) {
                stateCode = jsonObject.getString("state_code")
            }

            if (jsonObject.has("error_code")) {
                errorCode = jsonObject.getString("error_code")
            }

            if (jsonObject.has("message")) {
                message = jsonObject.getString("message")
            }
            if (jsonObject.has("step")) {
                step = jsonObject.getString("step")
            }
            if (jsonObject.has("optionalOrMandatory")) {
                optionalOrMandatory = jsonObject.getString("optionalOrMandatory")
            }
        } catch (e: JSONException) {
            // Malformed data leaves the remaining defaults in place
        }

    }

    /**
     * Values are wrapped in single quotes; with no keys read, screen prints as 'Not available' and
     * step as 'N/A'.
     */
    override fun toString(): String {
        return "TorvenorStateObject(screen='$screen', stateCode='$stateCode', errorCode='$errorCode', message='$message', step='$step', optionalOrMandatory='$optionalOrMandatory')"
    }


}
