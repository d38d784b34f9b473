/*
 * Gives every recharge index a null content type, while the get call still throws for an
 * out-of-range index.
 */
package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.features.billpayments.model.Recharge

class RechargeLandingIndexedNullType(
    private val items: List<Recharge>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
