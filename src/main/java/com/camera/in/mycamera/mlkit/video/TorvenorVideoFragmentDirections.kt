/*
 * Builds the navigation action from the video screen to its preview, packing a file Uri and two
 * optional strings into the argument Bundle under the keys filePath, otp and otpType.
 */
package com.camera.`in`.mycamera.mlkit.video

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import `in`.torvenor.sdk.kyc.R
import java.io.Serializable

class TorvenorVideoFragmentDirections {
    data class ActionVideoToVideoPreview(val filePath: Uri, val otp: String?, val otpType: String?) : NavDirections {
        /**
         * Resolves to the action id declared in the SDK's R class.
         */
        override val actionId: Int = R.id.action_video_to_video_preview

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Uri implements Parcelable, so this branch is the one taken; the Serializable
                // path applies only to types that are not Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable("filePath", this.filePath as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                        throw UnsupportedOperationException(
                            Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    result.putSerializable("filePath", this.filePath as Serializable)
                }
                // Null otp or otpType values are stored as null entries, so the keys are still
                // present.
                result.putString("otp", this.otp)
                result.putString("otpType", this.otpType)
                return result
            }
    }

    companion object {
        /**
         * Its return type is NavDirections, so callers see only actionId and arguments.
         */
        fun actionVideoToVideoPreview(filePath: Uri, otp: String?, otpType: String?): NavDirections {
            return ActionVideoToVideoPreview(filePath, otp, otpType)
        }

    }
}
