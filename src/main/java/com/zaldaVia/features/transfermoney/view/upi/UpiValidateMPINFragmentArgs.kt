/*
 * Carries the one required "otp" string for the MPIN validation screen and converts it to and from
 * a Bundle or a SavedStateHandle under the key "otp". Both readers throw IllegalArgumentException
 * when the key is absent or holds null, so any instance they build has a non-null otp. Writers and
 * readers use the same key, so a round trip yields an equal instance.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class UpiValidateMPINFragmentArgs(
  public val otp: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("otp", this.otp)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("otp", this.otp)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): UpiValidateMPINFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(UpiValidateMPINFragmentArgs::class.java.getClassLoader())
      val __otp : String?
      if (bundle.containsKey("otp")) {
        __otp = bundle.getString("otp")
        if (__otp == null) {
          throw IllegalArgumentException("Argument \"otp\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"otp\" is missing and does not have an android:defaultValue")
      }
      return UpiValidateMPINFragmentArgs(__otp)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UpiValidateMPINFragmentArgs {
      val __otp : String?
      if (savedStateHandle.contains("otp")) {
        // The type of __otp makes this generic lookup return String?.
        __otp = savedStateHandle["otp"]
        if (__otp == null) {
          throw IllegalArgumentException("Argument \"otp\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"otp\" is missing and does not have an android:defaultValue")
      }
      return UpiValidateMPINFragmentArgs(__otp)
    }
  }
}
