/*
 * Holds display text for a product's offer, description, dialog, note and installment section,
 * where the installment entries are a list of MetaDataMap.
 */
package com.zaldaVia.features.store.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DpProductDetails(
    var offerText: String? = null,
    var description: String? = null,
    var dialogTitle: String? = null,
    var title: String? = null,
    var dialogMsg: String? = "",
    var note: String? = "",
    var installmentMsg: List<MetaDataMap>? = emptyList(),
    var installmentTitle: String? = ""
) : Parcelable
