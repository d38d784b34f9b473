package com.zaldaVia.features.transfermoney.view.upi

import android.content.DialogInterface

class SendMoneyOtpBottomSheetFragmentWithDismiss(listener: SendMoneyOtpBottomSheetFragment.OtpEnteredListener?) :
    SendMoneyOtpBottomSheetFragment(listener) {
    /**
     * Android re-creates fragments through this no-argument constructor; the sheet then closes as
     * its parent's does, and the dismiss finishes the host activity.
     */
    constructor() : this(null)

    /**
     * When true, the next dismiss finishes the host activity.
     */
    private var shouldDismiss = true

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!shouldDismiss) {
            shouldDismiss = true
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Skips only the next dismiss; onDismiss then sets the flag back to true.
     */
    override fun onChangeView() {
        shouldDismiss = false
    }
}
