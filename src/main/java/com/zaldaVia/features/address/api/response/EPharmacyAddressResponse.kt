/*
 * Models an editable address, since city, lines, pincode and state are var, that can be parcelled,
 * with three helpers that format its fields into display strings.
 */
package com.zaldaVia.features.address.api.response

import android.os.Parcelable
import com.zaldaVia.features.checkout.utils.getAddress
import kotlinx.parcelize.Parcelize

@Parcelize
data class EPharmacyAddressResponse(
    var city: String,
    val email: String? = "",
    val id: Long = 0,
    var isDefault: Boolean= false,
    val isServiceable: Int = 0,
    val codAvailable: Int = 0,
    var line1: String?,
    var line2: String?,
    val nearbyLocation: String? = "",
    val fullAddress: String? ="",
    val mobile: String = "",
    val name: String = "",
    var pincode: Long,
    var state: String,
    val isDofAddress: Boolean = false,
    val serviceMessage: String? = "",
) : Parcelable {
    /**
     * Adds the pincode, then a newline and the email; a null email prints as the text null.
     */
    fun getAddressForDP() = "${getAddress(this)}, PIN - ${this.pincode}\n${this.email}"
    fun line1Address(): String {
        // The lines are joined with no separator, and a null line counts as empty.
        val line1Address = line1 ?: ""
        return line1Address + (this.line2 ?: "")
    }

    fun addressForOrderDetail(): String {
        val line1Address = line1 ?: ""
        // For example, line1 "A", line2 null and pincode 560001 give "A\n560001".
        return line1Address + (this.line2 ?: "") + "\n" + this.pincode
    }
}
