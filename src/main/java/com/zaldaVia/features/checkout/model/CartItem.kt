/*
 * Parcelable cart entry with a nullable product id, a required quantity and a type that defaults
 * to null.
 */
package com.zaldaVia.features.checkout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartItem(
    var product_id: Int?,
    var quantity: Int, var type: String? = null
) : Parcelable
