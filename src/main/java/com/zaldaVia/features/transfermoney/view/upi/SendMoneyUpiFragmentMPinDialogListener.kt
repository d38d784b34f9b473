package com.zaldaVia.features.transfermoney.view.upi

import com.zaldaVia.features.dialog.view.NewDialogFragment

/**
 * Handles both buttons of a NewDialogFragment, but neither click does anything.
 */
class SendMoneyUpiFragmentMPinDialogListener : NewDialogFragment.ItemClickListner {
    override fun leftClick() {
    }

    override fun rightClick() {
    }
}
