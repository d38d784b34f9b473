/*
 * Clears the activity's current OTP value at once and turns off the sheet's loader 15 seconds
 * later on the main thread.
 */
package com.zaldaVia.features.kyc.minkyc.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zaldaVia.features.kyc.minkyc.state.PrePaidOTPAuthBottomSheetState
import com.zaldaVia.features.store.DashboardActivity

internal suspend fun timeOutLoaderAndClearOtp(
    context: Context,
    bottomSheetState: PrePaidOTPAuthBottomSheetState,
) {
    // The posted hide is not tied to the coroutine, so cancelling the caller does not cancel it.
    Handler(Looper.getMainLooper()).postDelayed(
        { hideLoader(bottomSheetState) }, 15000
    )
    (context as DashboardActivity).getOtpUpdated().value = ""
}

private fun hideLoader(state: PrePaidOTPAuthBottomSheetState) {
    state.showLoader.value = false
}
