/*
 * Reads one JSON string into public, mutable fields for a camera state: type, text, OTP, callback,
 * method, video length, upload mode, instruction texts and messaging strings. Each field starts at
 * a default ("Not available", 10 or null) and is overwritten only when its key exists. Keys are
 * read top to bottom inside one try block that catches any Exception, so the first bad value ends
 * parsing and keeps whatever was assigned before it. The nested sub_actions array and
 * kycMessagingConstants object are read after the top-level keys.
 */
package `in`.torvenor.sdk.kyc.workflow

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
class TorvenorCameraStateObject(objectData: String) {
    var type = "Not available"
    var title = "Not available"
    var description = "Not available"
    var otp = "Not available"
    var callback = "Not available"
    var method = "Not available"
    var type_instruction = "Not available"
    var type_instruction_description = "Not available"
    /**
     * Kept when video_length is absent or parsing stops before that key.
     */
    var video_length = 10
    /**
     * Holds the description of every USER_INSTRUCTION sub-action, in array order; it is never
     * cleared.
     */
    val userInstructionList = ArrayList<String>()
    var imageUploadMode: String? = null
    var otpTextMessage: String? = null
    var otpAudioMessage: String? = null
    var preFaceDetectMessageOne: String? = null
    var preFaceDetectMessageTwo: String? = null

    init {
        try {
            val jsonObject = JSONObject(objectData)

            if (jsonObject.has("type"))
                type = jsonObject.getString("type")

            if (jsonObject.has("title")) {
                title = jsonObject.getString("title")
            }

            if (jsonObject.has("description"))
                description = jsonObject.getString("description")

            if (jsonObject.has("otp"))
                otp = jsonObject.getString("otp")


            if (jsonObject.has("callback"))
                callback = jsonObject.getString("callback")



            if (jsonObject.has("video_length"))
                video_length = jsonObject.getInt("video_length")


            if (jsonObject.has("method"))
                method = jsonObject.getString("method")

            if (jsonObject.has("image_upload_mode"))
                imageUploadMode = jsonObject.getString("image_upload_mode")



            // Every sub-action must have a type, and every USER_INSTRUCTION one a description, or
            // getString throws and parsing stops. With several matches,
            // type_instruction_description ends up holding the last one, while the list keeps them
            // all.
            if (jsonObject.has("sub_actions")) {
                val subObject = jsonObject.getJSONArray("sub_actions")
                for (i in 0 until subObject.length()) {
                    val innerObj = subObject.getJSONObject(i)

                    // Matching ignores case, so type_instruction keeps the sub-action's own
                    // spelling, e.g. "user_instruction".
                    if (innerObj.getString("type").equals("USER_INSTRUCTION", ignoreCase = true)) {
                        type_instruction_description = innerObj.getString("description")
                        type_instruction = innerObj.getString("type")
                        userInstructionList.add(type_instruction_description)
                    }
                }

            }

            // Each messaging key is optional and only read when present; otpText, otpAudio and the
            // two preFaceDetect messages stay null when absent.
            if(jsonObject.has("kycMessagingConstants")){
                val kycMessagingObject = jsonObject.getJSONObject("kycMessagingConstants")
                if(kycMessagingObject.has("otpText")){
                    otpTextMessage = kycMessagingObject.getString("otpText")
                }
                if(kycMessagingObject.has("otpAudio")){
                    otpAudioMessage = kycMessagingObject.getString("otpAudio")
                }
                if(kycMessagingObject.has("preFaceDetect")){
                    val preFaceDetectObject = kycMessagingObject.getJSONObject("preFaceDetect")
                    if(preFaceDetectObject.has("message1")){
                        preFaceDetectMessageOne = preFaceDetectObject.getString("message1")
                    }
                    if(preFaceDetectObject.has("message2")){
                        preFaceDetectMessageTwo = preFaceDetectObject.getString("message2")
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed data leaves the remaining defaults in place
        }

    }


}
