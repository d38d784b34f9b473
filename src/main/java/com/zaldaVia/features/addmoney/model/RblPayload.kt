/*
 * Parcelable holder of a nullable method, UPI URL and package name string.
 */
package com.zaldaVia.features.addmoney.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RblPayload(val method:String?,
                      val upiUrl: String?,
                      val packageName: String?  ) : Parcelable {
}
