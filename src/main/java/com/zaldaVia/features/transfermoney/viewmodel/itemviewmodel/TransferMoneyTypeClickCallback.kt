/*
 * Contract through which a payment type row reports a click to its host.
 */
package com.zaldaVia.features.transfermoney.viewmodel.itemviewmodel

import com.zaldaVia.features.transfermoney.view.upi.TransferMoneyPaymentType

interface TransferMoneyTypeClickCallback {
    fun onTransferMoneyTypeClicked(item: TransferMoneyPaymentType)
}
