/*
 * Holds the navigation arguments for the send-money status screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "txnCode", "upiTransactionInfoResponse" and
 * "dismissAfterDelay". The two to-methods write the same keys that the two from-methods read, so
 * renaming a key means changing all four. The transaction info is required, and its storage form
 * is chosen at runtime as Parcelable or Serializable. When absent, txnCode falls back to an empty
 * string and dismissAfterDelay to false.
 */
package com.zaldaVia.features.transfermoney.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldaVia.features.transfermoney.model.UpiTransactionInfoResponse
import java.io.Serializable

/**
 * These defaults match the ones the from-methods apply when a key is missing.
 */
data class SendMoneyStatusFragmentArgs(
    val upiTransactionInfoResponse: UpiTransactionInfoResponse,
    val txnCode: String = "",
    val dismissAfterDelay: Boolean = false,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("txnCode", this.txnCode)
        // The check runs on the class, not the instance. If UpiTransactionInfoResponse implements
        // Parcelable it is stored with putParcelable; otherwise Serializable is tried.
        if (Parcelable::class.java.isAssignableFrom(UpiTransactionInfoResponse::class.java)) {
            result.putParcelable("upiTransactionInfoResponse",
                this.upiTransactionInfoResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UpiTransactionInfoResponse::class.java)) {
            result.putSerializable("upiTransactionInfoResponse",
                this.upiTransactionInfoResponse as Serializable)
        } else {
            // If the type implements neither interface, the argument cannot be stored, so building
            // the bundle fails instead of silently dropping it.
            throw UnsupportedOperationException(UpiTransactionInfoResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("dismissAfterDelay", this.dismissAfterDelay)
        return result
    }

    /**
     * Mirrors toBundle key for key, including the Parcelable-then-Serializable choice, but writes
     * into a SavedStateHandle.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["txnCode"] = this.txnCode
        if (Parcelable::class.java.isAssignableFrom(UpiTransactionInfoResponse::class.java)) {
            result["upiTransactionInfoResponse"] = this.upiTransactionInfoResponse as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(UpiTransactionInfoResponse::class.java)) {
            result["upiTransactionInfoResponse"] = this.upiTransactionInfoResponse as Serializable
        } else {
            throw UnsupportedOperationException(UpiTransactionInfoResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result["dismissAfterDelay"] = this.dismissAfterDelay
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SendMoneyStatusFragmentArgs {
            // The class loader is set so the bundle can rebuild UpiTransactionInfoResponse when it
            // unparcels the stored value.
            bundle.setClassLoader(SendMoneyStatusFragmentArgs::class.java.classLoader)
            val __txnCode : String?
            if (bundle.containsKey("txnCode")) {
                __txnCode = bundle.getString("txnCode")
                // A key that is present with a null value is rejected. Only a missing key falls
                // back to the empty string.
                if (__txnCode == null) {
                    throw IllegalArgumentException("Argument \"txnCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                __txnCode = ""
            }
            val __upiTransactionInfoResponse : UpiTransactionInfoResponse?
            if (bundle.containsKey("upiTransactionInfoResponse")) {
                if (Parcelable::class.java.isAssignableFrom(UpiTransactionInfoResponse::class.java)
                        || Serializable::class.java.isAssignableFrom(UpiTransactionInfoResponse::class.java)) {
                    // bundle.get returns whatever was stored under the key, and the cast expects a
                    // UpiTransactionInfoResponse or null.
                    __upiTransactionInfoResponse =
                        bundle.get("upiTransactionInfoResponse") as UpiTransactionInfoResponse?
                    if (__upiTransactionInfoResponse == null) {
                        throw IllegalArgumentException("Argument \"upiTransactionInfoResponse\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(UpiTransactionInfoResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // This argument has no default, so a bundle without it cannot produce args.
                throw IllegalArgumentException("Required argument \"upiTransactionInfoResponse\" is missing and does not have an android:defaultValue")
            }
            val __dismissAfterDelay : Boolean
            if (bundle.containsKey("dismissAfterDelay")) {
                // getBoolean is read only when the key exists; otherwise the same false default as
                // the constructor applies.
                __dismissAfterDelay = bundle.getBoolean("dismissAfterDelay")
            } else {
                __dismissAfterDelay = false
            }
            // The positional order must match the constructor: info first, then txnCode, then
            // dismissAfterDelay.
            return SendMoneyStatusFragmentArgs(__upiTransactionInfoResponse, __txnCode,
                __dismissAfterDelay)
        }

        /**
         * Reads the same keys with the same rules as fromBundle, but from a SavedStateHandle, so
         * no class loader needs to be set.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SendMoneyStatusFragmentArgs {
            val __txnCode : String?
            if (savedStateHandle.contains("txnCode")) {
                __txnCode = savedStateHandle["txnCode"]
                // As in fromBundle, an explicit null is rejected, while a missing key gives the
                // empty string.
                if (__txnCode == null) {
                    throw IllegalArgumentException("Argument \"txnCode\" is marked as non-null but was passed a null value")
                }
            } else {
                __txnCode = ""
            }
            val __upiTransactionInfoResponse : UpiTransactionInfoResponse?
            if (savedStateHandle.contains("upiTransactionInfoResponse")) {
                if (Parcelable::class.java.isAssignableFrom(UpiTransactionInfoResponse::class.java)
                        || Serializable::class.java.isAssignableFrom(UpiTransactionInfoResponse::class.java)) {
                    __upiTransactionInfoResponse =
                        savedStateHandle["upiTransactionInfoResponse"]
                    if (__upiTransactionInfoResponse == null) {
                        throw IllegalArgumentException("Argument \"upiTransactionInfoResponse\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(UpiTransactionInfoResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"upiTransactionInfoResponse\" is missing and does not have an android:defaultValue")
            }
            // Unlike in fromBundle, this is nullable because the handle can hold an explicit null
            // for the key, and that null is rejected below.
            val __dismissAfterDelay : Boolean?
            if (savedStateHandle.contains("dismissAfterDelay")) {
                __dismissAfterDelay = savedStateHandle["dismissAfterDelay"]
                if (__dismissAfterDelay == null) {
                    throw IllegalArgumentException("Argument \"dismissAfterDelay\" of type boolean does not support null values")
                }
            } else {
                // A missing key gives false, the constructor default.
                __dismissAfterDelay = false
            }
            return SendMoneyStatusFragmentArgs(__upiTransactionInfoResponse, __txnCode,
                __dismissAfterDelay)
        }
    }
}
