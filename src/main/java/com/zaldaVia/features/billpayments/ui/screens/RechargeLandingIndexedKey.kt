/*
 * Adapts a key function that takes a position and a recharge into the index-only key a lazy list
 * requests.
 */
package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.features.billpayments.model.Recharge

class RechargeLandingIndexedKey(
    private val key: (Int, Recharge) -> Any,
    private val items: List<Recharge>,
) : (Int) -> Any {
    override fun invoke(position: Int): Any {
        return key.invoke(position, items[position])
    }
}
