/*
 * Turns an entered MPin into a payment. It starts the payment with a hook that shows a progress
 * dialog, then closes the sheet once the call returns.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import android.app.Activity
import android.content.Context
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.SendRequestAndSavedCardsViewModel
import com.zaldaVia.utils.DialogUtils

class SubmitMPinAction(
    private val viewModel: SendRequestAndSavedCardsViewModel,
    private val closeSheet: () -> Unit,
    private val context: Context
) : (String) -> Unit {

    override fun invoke(mPin: String) {
        viewModel.initiatePayment(mPin) {
            // The cast gives null instead of throwing when the context is not an Activity.
            DialogUtils.showProgress(context as? Activity, "")
        }
        closeSheet()
    }

}
