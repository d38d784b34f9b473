/*
 * Payload of the due-bills call; the list and its entries may be null.
 */
package com.zaldaVia.features.services.data.response

data class DataDue(
    val dueBills: List<DueBill?>?
)
