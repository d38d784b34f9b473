package com.zaldaVia.features.checkout.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The return options of a product: a heading and one card per option. */
@Parcelize
data class ReturnTypes(
    val title: String? = null,
    val values: List<ReturnTypesValues> = emptyList()
) : Parcelable

/** One return option; type is the value sent with the cart request, selected marks the cart's. */
@Parcelize
data class ReturnTypesValues(
    val type: String? = null,
    val title: String? = null,
    val amount: String? = null,
    val offerText: String? = null,
    var selected: Boolean? = null
) : Parcelable
