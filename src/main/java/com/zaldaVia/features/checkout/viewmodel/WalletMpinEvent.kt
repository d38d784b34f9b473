/*
 * Lists the outcomes the MPIN view model posts: OTP sent, MPIN set, and two failure kinds that
 * carry the server's message.
 */
package com.zaldaVia.features.checkout.viewmodel

sealed class WalletMpinEvent {
    data class OnOTPSentSuccessfully(val message: String) : WalletMpinEvent()
    data class OnMpinSetSuccessfully(val message: String) : WalletMpinEvent()
    data class OnSetMpinErrorOccurred(val errorMessage: String) : WalletMpinEvent()
    data class OnMpinSetFailed(val errorMessage: String) : WalletMpinEvent()

}
