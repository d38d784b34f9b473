/*
 * Carries one required RaiseComplaintData argument for a navigation destination and converts it to
 * and from a Bundle or a SavedStateHandle under the single key "create_complaint_data". The write
 * methods pick the Parcelable or Serializable path by checking which interface RaiseComplaintData
 * implements, testing Parcelable first. The read methods accept either form and cast the stored
 * value back. Both read paths throw IllegalArgumentException when the key is absent or maps to
 * null, so a built instance holds a non-null value. The to and from methods use the same key and
 * type checks, so a Bundle made by toBundle can be read back by fromBundle.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldaVia.features.transfermoney.model.RaiseComplaintData
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class CreateComplaintFragmentArgs(
    val createComplaintData: RaiseComplaintData
): NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the class rather than the instance, and Parcelable wins, so a type
        // implementing both interfaces is stored through putParcelable.
        if (Parcelable::class.java.isAssignableFrom(RaiseComplaintData::class.java)) {
            result.putParcelable("create_complaint_data", this.createComplaintData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RaiseComplaintData::class.java)) {
            result.putSerializable("create_complaint_data", this.createComplaintData as
                    Serializable)
        } else {
            // Thrown when RaiseComplaintData implements neither interface, because a Bundle has no
            // way to hold an arbitrary object.
            throw UnsupportedOperationException(RaiseComplaintData::class.java.name +
                " must implement Parcelable or Serializable or must be an" +
                " Enum."
            )
        }
        return result
    }
    /**
     * Uses the same type dispatch as toBundle, but SavedStateHandle.set takes both cases through
     * one method, so the cast only fixes the static type passed in.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RaiseComplaintData::class.java)) {
            result.set("create_complaint_data", this.createComplaintData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RaiseComplaintData::class.java)) {
            result.set("create_complaint_data", this.createComplaintData as Serializable)
        } else {
            throw UnsupportedOperationException(RaiseComplaintData::class.java.name +
                " must implement Parcelable or Serializable or must be an" +
                " Enum."
            )
        }
        return result
    }
    /**
     * Equality and the hash code depend only on createComplaintData, so two instances wrapping
     * equal data compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CreateComplaintFragmentArgs

        if (createComplaintData != other.createComplaintData) return false

        return true
    }
    override fun hashCode(): Int {
        return createComplaintData.hashCode()
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateComplaintFragmentArgs {
            // Setting the class loader lets the bundle unparcel RaiseComplaintData with the app's
            // own classes rather than the default loader.
            bundle.classLoader = CreateComplaintFragmentArgs::class.java.classLoader
            val __createComplaintData : RaiseComplaintData?
            if (bundle.containsKey("create_complaint_data")) {
                if (Parcelable::class.java.isAssignableFrom(RaiseComplaintData::class.java) ||
                        Serializable::class.java.isAssignableFrom(RaiseComplaintData::class.java)) {
                    // Bundle.get returns the stored object whichever way it was written, so a
                    // Parcelable or a Serializable value casts straight back to
                    // RaiseComplaintData.
                    __createComplaintData = bundle.get("create_complaint_data") as
                            RaiseComplaintData?
                } else {
                    throw UnsupportedOperationException(RaiseComplaintData::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum."
                    )
                }
                // A key that is present but maps to null is rejected just as a missing key is,
                // which keeps the non-null property valid.
                if (__createComplaintData == null) {
                    throw IllegalArgumentException("Argument \"create_complaint_data\" is marked" +
                        " as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"create_complaint_data\" is" +
                    " missing and does not have an android:defaultValue"
                )
            }
            return CreateComplaintFragmentArgs(__createComplaintData)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateComplaintFragmentArgs
                {
            // The lookup goes through contains and get on the SavedStateHandle, so no class loader
            // is assigned here, unlike in fromBundle.
            val __createComplaintData : RaiseComplaintData?
            if (savedStateHandle.contains("create_complaint_data")) {
                if (Parcelable::class.java.isAssignableFrom(RaiseComplaintData::class.java) ||
                        Serializable::class.java.isAssignableFrom(RaiseComplaintData::class.java)) {
                    __createComplaintData =
                            savedStateHandle.get<RaiseComplaintData?>("create_complaint_data")
                } else {
                    throw UnsupportedOperationException(RaiseComplaintData::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum."
                    )
                }
                if (__createComplaintData == null) {
                    throw IllegalArgumentException("Argument \"create_complaint_data\" is marked" +
                        " as non-null but was passed a null value"
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"create_complaint_data\" is" +
                    " missing and does not have an android:defaultValue"
                )
            }
            return CreateComplaintFragmentArgs(__createComplaintData)
        }
    }
}
