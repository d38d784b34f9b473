/*
 * Parcelable request with an order id, item ids, reason and remark; omitted fields default to
 * empty, not null.
 */
package com.zaldaVia.features.order.api.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PartialCancelItemRequest(
    val cancel_reason: String? = "",
    val cancel_remark: String? = "",
    val order_id: String? = "",
    val order_item_ids: List<Int>? = emptyList()
) : Parcelable
