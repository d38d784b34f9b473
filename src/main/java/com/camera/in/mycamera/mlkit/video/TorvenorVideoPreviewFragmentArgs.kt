/*
 * Holds the three navigation arguments for the video preview screen and rebuilds them from a
 * Bundle. Reading fails fast with an exception when a required key is missing.
 */
package com.camera.`in`.mycamera.mlkit.video

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class TorvenorVideoPreviewFragmentArgs(
  val filePath: Uri,
  val otp: String?,
  val otpType: String?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TorvenorVideoPreviewFragmentArgs {
      // The bundle's class loader is set so the Parcelable Uri can be unmarshalled.
      bundle.classLoader = TorvenorVideoPreviewFragmentArgs::class.java.classLoader
      val __filePath : Uri?
      if (bundle.containsKey("filePath")) {
        // Uri implements Parcelable, so this branch reads the value and the exception branch is
        // not reached.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
            Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          __filePath = bundle.get("filePath") as Uri?
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // filePath must both be present and non-null.
        if (__filePath == null) {
          throw IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filePath\" is missing and does not have an android:defaultValue")
      }
      // The otp and otpType keys must exist, but their values may be null, and that null is passed
      // on as is.
      val __otp : String?
      if (bundle.containsKey("otp")) {
        __otp = bundle.getString("otp")
      } else {
        throw IllegalArgumentException("Required argument \"otp\" is missing and does not have an android:defaultValue")
      }
      val __otpType : String?
      if (bundle.containsKey("otpType")) {
        __otpType = bundle.getString("otpType")
      } else {
        throw IllegalArgumentException("Required argument \"otpType\" is missing and does not have an android:defaultValue")
      }
      return TorvenorVideoPreviewFragmentArgs(__filePath, __otp, __otpType)
    }
  }
}
