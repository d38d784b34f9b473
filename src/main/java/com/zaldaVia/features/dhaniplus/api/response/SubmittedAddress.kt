/*
 * Parcelable address, email and pincode, any of which may be null; @Parcelize generates the
 * parceling code.
 */
package com.zaldaVia.features.dhaniplus.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubmittedAddress(val address: String?, val emailId: String?, val pincode: String?) :
    Parcelable
