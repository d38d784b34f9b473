/*
 * Runs when PAN details are submitted. It schedules the keyboard to hide, records an analytics
 * event and then asks the shared screen state to verify the entered details.
 */
package com.zaldaVia.features.kyc.minkyc.view

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.features.kyc.minkyc.state.PrePaidWalletKycState

class OtpRequestAction(
    private val analyticsWrapper: AnalyticsWrapper,
    private val screenState: PrePaidWalletKycState,
    private val keyboardController: SoftwareKeyboardController?,
) : Function0<Unit> {

    //****************************************
    // MEMBER METHODS
    //****************************************

    override fun invoke() {
        // The hide is posted to the main thread 300 ms later instead of running now. The analytics
        // event and the verification call below therefore run first, without waiting for it.
        Handler(Looper.getMainLooper())
            .postDelayed(
                Runnable { keyboardController?.hide() },//Runnable
                300L //Delay in Milliseconds
            )
        analyticsWrapper.trackEvent("cpc_pan_entered")

        screenState.verifyMinKycPanDetails()
    }
}
