/*
 * Builds navigation requests that move from the workflow screen to either an ML camera screen or a
 * video screen. Each nested class keeps its constructor values, pairs them with a fixed action id,
 * and its arguments getter copies those values into a Bundle under string keys. The companion
 * functions are the usual entry points: they forward their parameters, in order, to the matching
 * constructor and return the result typed as NavDirections. In both classes, equals, hashCode and
 * toString each walk every constructor value in declaration order.
 */
package `in`.torvenor.sdk.kyc.workflow.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import `in`.torvenor.sdk.kyc.R

class WorkflowFragmentDirections {
    /**
     * Request to open the ML camera destination. All twelve values are fixed at construction and
     * are private, so they reach the destination only through the Bundle built by arguments.
     */
    class ActionWorkflowToMlCamera(
        private val title: String?,
        private val description: String?,
        private val cameraSide: Int,
        private val detectionNumber: Int,
        private val liveness: Boolean,
        private val isSelfie: Boolean,
        private val isbackRequired: Boolean,
        private val isRetake: Boolean,
        private val isFaceDetection: Boolean,
        private val preFaceDetectMessageOne: String?,
        private val preFaceDetectMessageTwo: String?,
        private val subActionDescriptionList: Array<String>?
    ) : NavDirections {
        /**
         * Navigation resource id of this action; a navigation controller given this object follows
         * the action and passes the arguments Bundle along with it.
         */
        override val actionId: Int = R.id.action_workflow_to_mlCamera
        /**
         * This is a getter, so every read builds a fresh Bundle from the constructor values. Null
         * strings and a null array are still stored under their keys, with a null value.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key strings are the only link between these values and whoever reads the
                // Bundle, so renaming a key here means the value is no longer found under the old
                // name.
                result.putString("title", this.title)
                result.putString("description", this.description)
                result.putInt("cameraSide", this.cameraSide)
                result.putInt("detectionNumber", this.detectionNumber)
                result.putBoolean("liveness", this.liveness)
                result.putBoolean("isSelfie", this.isSelfie)
                result.putBoolean("isbackRequired", this.isbackRequired)
                result.putBoolean("isRetake", this.isRetake)
                result.putBoolean("isFaceDetection", this.isFaceDetection)
                result.putString("preFaceDetectMessageOne", this.preFaceDetectMessageOne)
                result.putString("preFaceDetectMessageTwo", this.preFaceDetectMessageTwo)
                result.putStringArray("subActionDescriptionList", this.subActionDescriptionList)
                return result
            }

        override fun hashCode(): Int {
            // Combines the fields into one Int with result = 31 * result + part, in declaration
            // order. A null field adds 0, and a Boolean adds 1 for true or 0 for false. For
            // example, with title and description null and cameraSide 3, result goes 0, then
            // 31*0+0 = 0, then 31*0+3 = 3. Int arithmetic wraps silently on overflow, so long
            // chains of fields can give negative results.
            var result = if (title?.hashCode() != null) title.hashCode() else 0
            result = 31 * result + (if (description?.hashCode() != null)
                description.hashCode()
            else {
                0
            })
            result = 31 * result + cameraSide
            result = 31 * result + detectionNumber
            result = 31 * result + (if (liveness) 1 else 0)
            result = 31 * result + (if (isSelfie) 1 else 0)
            result = 31 * result + (if (isbackRequired) 1 else 0)
            result = 31 * result + (if (isRetake) 1 else 0)
            result = 31 * result + (if (isFaceDetection) 1 else 0)
            result = 31 * result + (if (preFaceDetectMessageOne?.hashCode() != null)
                preFaceDetectMessageOne.hashCode()
            else {
                0
            })
            result = 31 * result + (if (preFaceDetectMessageTwo?.hashCode() != null)
                preFaceDetectMessageTwo.hashCode()
            else {
                0
            })
            // The array is hashed by its contents through contentHashCode. Two distinct arrays
            // holding the same strings in the same order therefore give the same hash, and a null
            // array adds 0.
            result = 31 * result + (if ((subActionDescriptionList?.contentHashCode()) != null)
                subActionDescriptionList.contentHashCode()
            else {
                0
            })
            return result
        }

        override fun toString(): String {
            // java.util.Arrays.toString prints the array's elements in brackets, or null when the
            // array is absent, instead of an array identity.
            return "ActionWorkflowToMlCamera(title=" + title + ", description=" + description + ", cameraSide=" + cameraSide + ", detectionNumber=" + detectionNumber + ", liveness=" + liveness + ", isSelfie=" + isSelfie + ", isbackRequired=" + isbackRequired + ", isRetake=" + isRetake + ", isFaceDetection=" + isFaceDetection + ", preFaceDetectMessageOne=" + preFaceDetectMessageOne + ", preFaceDetectMessageTwo=" + preFaceDetectMessageTwo + ", subActionDescriptionList=" + java.util.Arrays.toString(
                subActionDescriptionList
            ) + ")"
        }

        override operator fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Only an object of exactly this class can be equal. Null and objects of other types
            // return false here, before the cast below runs.
            if (other == null || other::class.java != ActionWorkflowToMlCamera::class.java) {
                return false
            }
            other as ActionWorkflowToMlCamera
            // Fields are compared one at a time in declaration order, and the first difference
            // returns false. String? comparisons treat two nulls as equal.
            if (title != other.title) return false
            if (description != other.description) return false
            if (cameraSide != other.cameraSide) return false
            if (detectionNumber != other.detectionNumber) return false
            if (liveness != other.liveness) return false
            if (isSelfie != other.isSelfie) return false
            if (isbackRequired != other.isbackRequired) return false
            if (isRetake != other.isRetake) return false
            if (isFaceDetection != other.isFaceDetection) return false
            if (preFaceDetectMessageOne != other.preFaceDetectMessageOne) return false
            if (preFaceDetectMessageTwo != other.preFaceDetectMessageTwo) return false
            if (subActionDescriptionList != other.subActionDescriptionList) return false
            return true
        }
    }

    /**
     * Request to open the video destination. Its thirteen values cover camera side, detection and
     * type strings, OTP texts, a video length and instruction texts. They are private and are
     * passed on only through arguments.
     */
    class ActionWorkflowToVideo(
        private val cameraSide: Int,
        private val detectionType: String?,
        private val type: String?,
        private val otp: String?,
        private val otpTextMessage: String?,
        private val otpAudioMessage: String?,
        private val videoLength: Int,
        private val preFaceDetectMessageOne: String?,
        private val preFaceDetectMessageTwo: String?,
        private val userInstructionList: Array<String>?,
        private val instructionMessage: String?,
        private val subType: String?,
        private val subInstruction: String?
    ) : NavDirections {
        /**
         * Plays the same role as the camera request's id, but names the video action.
         */
        override val actionId: Int = R.id.action_workflow_to_video
        /**
         * Builds a new Bundle on every read. cameraSide and videoLength go in with putInt, the
         * instruction list with putStringArray, and every other value as a nullable string under
         * its own key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("cameraSide", this.cameraSide)
                result.putString("detectionType", this.detectionType)
                result.putString("type", this.type)
                result.putString("otp", this.otp)
                result.putString("otpTextMessage", this.otpTextMessage)
                result.putString("otpAudioMessage", this.otpAudioMessage)
                result.putInt("videoLength", this.videoLength)
                result.putString("preFaceDetectMessageOne", this.preFaceDetectMessageOne)
                result.putString("preFaceDetectMessageTwo", this.preFaceDetectMessageTwo)
                result.putStringArray("userInstructionList", this.userInstructionList)
                result.putString("instructionMessage", this.instructionMessage)
                result.putString("subType", this.subType)
                result.putString("subInstruction", this.subInstruction)
                return result
            }

        override fun hashCode(): Int {
            // Starts from cameraSide itself rather than 0, then applies result = 31 * result +
            // part for each later field. For example, cameraSide 2 with detectionType null gives
            // 31*2+0 = 62 after the second step. videoLength is added as its raw Int value.
            var result = cameraSide
            result = 31 * result + (if (detectionType?.hashCode() != null) detectionType.hashCode() else 0)
            result = 31 * result + (if (type?.hashCode() != null) type.hashCode() else 0)
            result = 31 * result + (if (otp?.hashCode() != null) otp.hashCode() else 0)
            result = 31 * result + (if (otpTextMessage?.hashCode() != null)
                otpTextMessage.hashCode()
            else {
                0
            })
            result = 31 * result + (if (otpAudioMessage?.hashCode() != null)
                otpAudioMessage.hashCode()
            else {
                0
            })
            result = 31 * result + videoLength
            result = 31 * result + (if (preFaceDetectMessageOne?.hashCode() != null)
                preFaceDetectMessageOne.hashCode()
            else {
                0
            })
            result = 31 * result + (if (preFaceDetectMessageTwo?.hashCode() != null)
                preFaceDetectMessageTwo.hashCode()
            else {
                0
            })
            // As in the camera request, the instruction list is hashed by content, and a null list
            // adds 0.
            result = 31 * result + (if ((userInstructionList?.contentHashCode()) != null)
                userInstructionList.contentHashCode()
            else {
                0
            })
            result = 31 * result + (if (instructionMessage?.hashCode() != null)
                instructionMessage.hashCode()
            else {
                0
            })
            result = 31 * result + (if (subType?.hashCode() != null) subType.hashCode() else 0)
            result = 31 * result + (if (subInstruction?.hashCode() != null)
                subInstruction.hashCode()
            else {
                0
            })
            return result
        }

        override fun toString(): String {
            // The instruction list is printed element by element through
            // java.util.Arrays.toString; every other field uses its own string form.
            return "ActionWorkflowToVideo(cameraSide=" + cameraSide + ", detectionType=" + detectionType + ", type=" + type + ", otp=" + otp + ", otpTextMessage=" + otpTextMessage + ", otpAudioMessage=" + otpAudioMessage + ", videoLength=" + videoLength + ", preFaceDetectMessageOne=" + preFaceDetectMessageOne + ", preFaceDetectMessageTwo=" + preFaceDetectMessageTwo + ", userInstructionList=" + java.util.Arrays.toString(
                userInstructionList
            ) + ", instructionMessage=" + instructionMessage + ", subType=" + subType + ", subInstruction=" + subInstruction + ")"
        }

        override operator fun equals(other: Any?): Boolean {
            if (this === other) return true
            // This uses the same exact-class check as the camera request, so a null or foreign
            // object returns false before the cast.
            if (other == null || other::class.java != ActionWorkflowToVideo::class.java) {
                return false
            }
            other as ActionWorkflowToVideo
            if (cameraSide != other.cameraSide) return false
            if (detectionType != other.detectionType) return false
            if (type != other.type) return false
            if (otp != other.otp) return false
            if (otpTextMessage != other.otpTextMessage) return false
            if (otpAudioMessage != other.otpAudioMessage) return false
            if (videoLength != other.videoLength) return false
            if (preFaceDetectMessageOne != other.preFaceDetectMessageOne) return false
            if (preFaceDetectMessageTwo != other.preFaceDetectMessageTwo) return false
            if (userInstructionList != other.userInstructionList) return false
            if (instructionMessage != other.instructionMessage) return false
            if (subType != other.subType) return false
            if (subInstruction != other.subInstruction) return false
            return true
        }
    }

    /**
     * Factory functions that callers use to build the requests. Each one returns the concrete
     * class typed as NavDirections, so callers only see actionId and arguments.
     */
    companion object {
        /**
         * Passes its twelve parameters straight through in the same order. Because several
         * parameters share a type, swapping two Boolean or two String arguments at a call site
         * still compiles but sends the values under the wrong keys.
         */
        fun actionWorkflowToMlCamera(
            title: String?,
            description: String?,
            cameraSide: Int,
            detectionNumber: Int,
            liveness: Boolean,
            isSelfie: Boolean,
            isbackRequired: Boolean,
            isRetake: Boolean,
            isFaceDetection: Boolean,
            preFaceDetectMessageOne: String?,
            preFaceDetectMessageTwo: String?,
            subActionDescriptionList: Array<kotlin.String>?
        ): NavDirections {
            return ActionWorkflowToMlCamera(
                title, description, cameraSide, detectionNumber, liveness,
                isSelfie, isbackRequired, isRetake, isFaceDetection,
                preFaceDetectMessageOne, preFaceDetectMessageTwo, subActionDescriptionList
            )
        }

        /**
         * The same pass-through for the video request. cameraSide and videoLength are the only Int
         * parameters, userInstructionList is the only array, and every other value is a nullable
         * String, so argument order at the call site decides which key each string lands under.
         */
        fun actionWorkflowToVideo(
            cameraSide: Int,
            detectionType: String?,
            type: String?,
            otp: String?,
            otpTextMessage: String?,
            otpAudioMessage: String?,
            videoLength: Int,
            preFaceDetectMessageOne: String?,
            preFaceDetectMessageTwo: String?,
            userInstructionList: Array<kotlin.String>?,
            instructionMessage: String?,
            subType: String?,
            subInstruction: String?
        ): NavDirections {
            return ActionWorkflowToVideo(
                cameraSide,
                detectionType,
                type,
                otp,
                otpTextMessage,
                otpAudioMessage,
                videoLength,
                preFaceDetectMessageOne,
                preFaceDetectMessageTwo,
                userInstructionList,
                instructionMessage,
                subType,
                subInstruction
            )
        }
    }
}
