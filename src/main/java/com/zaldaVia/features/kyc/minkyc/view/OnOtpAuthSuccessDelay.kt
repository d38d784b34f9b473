/*
 * Waits three seconds with a suspending delay, then calls the success callback.
 */
package com.zaldaVia.features.kyc.minkyc.view

import kotlinx.coroutines.delay

private suspend fun onOtpAuthSuccessDelay(onOTPAuthSuccess: () -> Unit) {
    delay(3000)
    onOTPAuthSuccess()
}
