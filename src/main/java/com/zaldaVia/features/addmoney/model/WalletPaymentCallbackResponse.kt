/*
 * Parcelable result of a wallet payment, with order id, payment id, signature, txnCode and status;
 * AddMoneyActivity returns it under the extra "load_money_response".
 */
package com.zaldaVia.features.addmoney.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class WalletPaymentCallbackResponse(
    var razorPayOrderId: String? = null,
    var razorPaymentId: String? = null,
    var razorSignature: String? = null,
    var txnCode: String? = null,
    var  status:String? = null
):Parcelable
