/*
 * Wraps three CardService calls in advancedApiCall for transit wallet setup: creating a wallet for
 * a card UID, sending an OTP to a mobile number, and verifying wallet creation with a card UID and
 * OTP.
 */
package com.zaldaVia.features.ncmc.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.features.card.api.CardService
import com.zaldaVia.features.ncmc.model.CreateTransitWalletRequest
import com.zaldaVia.features.ncmc.model.VerifyTransitWalletRequest
import com.zaldaVia.model.SendOTPRequest

class ConsentDialogRepository(private val cardService: CardService) {

    suspend fun createTransitWallet(cardUid: String) = advancedApiCall {
        // The request's second argument is always true, whatever the caller passes.
        cardService.createTransitWallet(CreateTransitWalletRequest(cardUid, true))
    }

    suspend fun sendOtp(numberString: String) = advancedApiCall {
        cardService.sendOTP(SendOTPRequest().apply {
            this.mobileNumber = numberString
            // The OTP type is fixed to cardActivation for every send.
            this.otpType = "cardActivation"
        })
    }

    suspend fun verifyTransitWalletCreation(cardUid: String, otp: String) = advancedApiCall {
        cardService.verifyTransitWalletCreation(
            VerifyTransitWalletRequest(
                cardUid = cardUid,
                otp = otp
            )
        )
    }
}
