/*
 * Carries the four navigation arguments of a UPI send-money screen and converts them to and from a
 * Bundle or a SavedStateHandle under fixed string keys. toBundle and toSavedStateHandle write
 * every argument, choosing Parcelable or Serializable storage from the declared class of each
 * model. fromBundle and fromSavedStateHandle read the same keys back and rebuild the object,
 * throwing when a required entry is absent or holds null. The key strings must stay identical
 * across all four methods: a key renamed on one side only makes the reading side fail with
 * IllegalArgumentException. launchType is the only optional argument and falls back to an empty
 * string.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldaVia.features.transfermoney.model.UpiData
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.features.transfermoney.model.ValidateVpaResponse
import java.io.Serializable

/**
 * upiData, vpaInfo and validateVpaResponse are required and non-null. launchType defaults to ""
 * when the caller omits it. As a data class, two instances are equal only when all four values are
 * equal.
 */
data class SendMoneyUpiFragmentArgs(
        val upiData: UpiData,
        val vpaInfo: VPAInfoResponse,
        val validateVpaResponse: ValidateVpaResponse,
        val launchType: String = ""
) : NavArgs {
    /**
     * Each required model is stored under its own key. The Parcelable or Serializable check runs
     * on the declared class, not the runtime instance, so the branch taken is the same for every
     * call. A model whose class implements neither makes the whole conversion throw
     * UnsupportedOperationException before a Bundle is returned.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is always stored
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(UpiData::class.java)) {
            result.putParcelable("upi_data", this.upiData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UpiData::class.java)) {
            // The Serializable fallback uses the same "upi_data" key, so fromBundle can read it
            // back without knowing which branch stored it.
            result.putSerializable("upi_data", this.upiData as Serializable)
        } else {
            throw UnsupportedOperationException(UpiData::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(VPAInfoResponse::class.java)) {
            result.putParcelable("vpa_info", this.vpaInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VPAInfoResponse::class.java)) {
            result.putSerializable("vpa_info", this.vpaInfo as Serializable)
        } else {
            throw UnsupportedOperationException(VPAInfoResponse::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ValidateVpaResponse::class.java)) {
            result.putParcelable("validate_vpa_response", this.validateVpaResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ValidateVpaResponse::class.java)) {
            result.putSerializable("validate_vpa_response", this.validateVpaResponse as
                Serializable)
        } else {
            throw UnsupportedOperationException(ValidateVpaResponse::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
        }
        // launch_type is written even when it is "". A round trip through fromBundle therefore
        // takes the containsKey branch and still yields "", the same value as the default.
        result.putString("launch_type", this.launchType)
        return result
    }

    /**
     * Mirrors toBundle key for key, so a handle built here can be read by fromSavedStateHandle. It
     * throws the same UnsupportedOperationException when a model class implements neither
     * interface.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(UpiData::class.java)) {
            result.set("upi_data", this.upiData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UpiData::class.java)) {
            result.set("upi_data", this.upiData as Serializable)
        } else {
            throw UnsupportedOperationException(UpiData::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(VPAInfoResponse::class.java)) {
            result.set("vpa_info", this.vpaInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VPAInfoResponse::class.java)) {
            result.set("vpa_info", this.vpaInfo as Serializable)
        } else {
            throw UnsupportedOperationException(VPAInfoResponse::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ValidateVpaResponse::class.java)) {
            result.set("validate_vpa_response", this.validateVpaResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ValidateVpaResponse::class.java)) {
            result.set("validate_vpa_response", this.validateVpaResponse as Serializable)
        } else {
            throw UnsupportedOperationException(ValidateVpaResponse::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
        }
        // Written unconditionally, as in toBundle, so the handle always contains launch_type.
        result.set("launch_type", this.launchType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SendMoneyUpiFragmentArgs {
            // A Bundle restored from a parcel needs a class loader that can see the app's model
            // classes. Without it, reading a custom Parcelable can fail when the value is
            // unmarshalled.
            bundle.classLoader = SendMoneyUpiFragmentArgs::class.java.classLoader
            val __upiData : UpiData?
            if (bundle.containsKey("upi_data")) {
                if (Parcelable::class.java.isAssignableFrom(UpiData::class.java) ||
                        Serializable::class.java.isAssignableFrom(UpiData::class.java)) {
                    // The untyped get returns whatever object is stored under the key. The
                    // nullable cast lets a stored null reach the explicit check below instead of
                    // failing in the cast.
                    __upiData = bundle.get("upi_data") as UpiData?
                } else {
                    throw UnsupportedOperationException(UpiData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected just as firmly as a missing
                // key.
                if (__upiData == null) {
                    throw IllegalArgumentException("Argument \"upi_data\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The required arguments have no fallback, so a Bundle missing any of the three
                // model keys cannot produce an instance.
                throw IllegalArgumentException("Required argument \"upi_data\" is missing and does not have an android:defaultValue")
            }
            val __vpaInfo : VPAInfoResponse?
            if (bundle.containsKey("vpa_info")) {
                if (Parcelable::class.java.isAssignableFrom(VPAInfoResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(VPAInfoResponse::class.java)) {
                    __vpaInfo = bundle.get("vpa_info") as VPAInfoResponse?
                } else {
                    throw UnsupportedOperationException(VPAInfoResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__vpaInfo == null) {
                    throw IllegalArgumentException("Argument \"vpa_info\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Same rule as upi_data: vpa_info must be present and non-null.
                throw IllegalArgumentException("Required argument \"vpa_info\" is missing and does not have an android:defaultValue")
            }
            val __validateVpaResponse : ValidateVpaResponse?
            if (bundle.containsKey("validate_vpa_response")) {
                if (Parcelable::class.java.isAssignableFrom(ValidateVpaResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(ValidateVpaResponse::class.java)) {
                    __validateVpaResponse = bundle.get("validate_vpa_response") as
                            ValidateVpaResponse?
                } else {
                    throw UnsupportedOperationException(ValidateVpaResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__validateVpaResponse == null) {
                    throw IllegalArgumentException("Argument \"validate_vpa_response\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Checks run in declaration order, so the first missing or null model key decides
                // which message is thrown.
                throw IllegalArgumentException("Required argument \"validate_vpa_response\" is missing and does not have an android:defaultValue")
            }
            val __launchType : String
            if (bundle.containsKey("launch_type")) {
                // getString returns null both for a stored null and for a non-String value under
                // this key. Either case ends in this IllegalArgumentException.
                __launchType = bundle.getString("launch_type")
                        ?: throw IllegalArgumentException("Argument \"launch_type\" is marked as non-null but was passed a null value.")
            } else {
                // An absent launch_type is allowed and becomes "". For example, a Bundle holding
                // only the three model keys yields launchType == "".
                __launchType = ""
            }
            // Every local variable has been null-checked or thrown on by this point, so Kotlin
            // smart-casts the nullable locals to the non-null constructor parameters.
            return SendMoneyUpiFragmentArgs(__upiData, __vpaInfo, __validateVpaResponse,
                __launchType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SendMoneyUpiFragmentArgs {
            val __upiData : UpiData?
            if (savedStateHandle.contains("upi_data")) {
                if (Parcelable::class.java.isAssignableFrom(UpiData::class.java) ||
                        Serializable::class.java.isAssignableFrom(UpiData::class.java)) {
                    // The type argument names the expected model class, and the result stays
                    // nullable so that a stored null reaches the check below.
                    __upiData = savedStateHandle.get<UpiData?>("upi_data")
                } else {
                    throw UnsupportedOperationException(UpiData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // As in fromBundle, a present key holding null throws instead of building an
                // instance with a missing model.
                if (__upiData == null) {
                    throw IllegalArgumentException("Argument \"upi_data\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"upi_data\" is missing and does not have an android:defaultValue")
            }
            val __vpaInfo : VPAInfoResponse?
            if (savedStateHandle.contains("vpa_info")) {
                if (Parcelable::class.java.isAssignableFrom(VPAInfoResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(VPAInfoResponse::class.java)) {
                    __vpaInfo = savedStateHandle.get<VPAInfoResponse?>("vpa_info")
                } else {
                    throw UnsupportedOperationException(VPAInfoResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__vpaInfo == null) {
                    throw IllegalArgumentException("Argument \"vpa_info\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"vpa_info\" is missing and does not have an android:defaultValue")
            }
            val __validateVpaResponse : ValidateVpaResponse?
            if (savedStateHandle.contains("validate_vpa_response")) {
                if (Parcelable::class.java.isAssignableFrom(ValidateVpaResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(ValidateVpaResponse::class.java)) {
                    // Read with the same key that toSavedStateHandle writes.
                    __validateVpaResponse = savedStateHandle.get<ValidateVpaResponse?>("validate_vpa_response")
                } else {
                    throw UnsupportedOperationException(ValidateVpaResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__validateVpaResponse == null) {
                    throw IllegalArgumentException("Argument \"validate_vpa_response\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"validate_vpa_response\" is missing and does not have an android:defaultValue")
            }
            val __launchType : String?
            if (savedStateHandle.contains("launch_type")) {
                // The target type String? is inferred from the declaration, so a stored null
                // passes through to the explicit check below.
                __launchType = savedStateHandle["launch_type"]
                if (__launchType == null) {
                    throw IllegalArgumentException("Argument \"launch_type\" is marked as non-null but was passed a null value")
                }
            } else {
                // Same default as fromBundle, so both readers give "" when launch_type was never
                // stored.
                __launchType = ""
            }
            return SendMoneyUpiFragmentArgs(__upiData, __vpaInfo, __validateVpaResponse,
                __launchType)
        }
    }
}
