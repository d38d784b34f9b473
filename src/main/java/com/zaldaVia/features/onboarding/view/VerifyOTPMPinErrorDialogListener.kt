/*
 * Listener for the PIN error dialog. Both button callbacks are empty, so clicks run no code here.
 */
package com.zaldaVia.features.onboarding.view

import com.zaldaVia.features.dialog.view.NewDialogFragment

class VerifyOTPMPinErrorDialogListener : NewDialogFragment.ItemClickListner{
    override fun rightClick() {
       //Stubb
    }

    override fun leftClick() {
        //Stubb
    }
}
