/*
 * Content-type lookup for a lazy list of recharges; it returns null for every index.
 */
package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.features.billpayments.model.Recharge

class RechargeItemContentType(private val items: List<Recharge>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
