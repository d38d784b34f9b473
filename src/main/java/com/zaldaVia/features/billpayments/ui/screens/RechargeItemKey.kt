/*
 * Turns a key function over index and recharge into a key lookup by index, reading items at that
 * index.
 */
package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.features.billpayments.model.Recharge

class RechargeItemKey(private val key: (Int, Recharge) -> Any, private val items: List<Recharge>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index,items[index])
    }
}
