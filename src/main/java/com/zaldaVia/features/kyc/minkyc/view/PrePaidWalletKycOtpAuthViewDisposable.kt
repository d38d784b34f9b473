/*
 * Acts as the cleanup for a disposable effect: on dispose it unregisters the SMS receiver on the
 * hosting activity, then stops the observer from receiving lifecycle events.
 */
package com.zaldaVia.features.kyc.minkyc.view

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zaldaVia.features.store.DashboardActivity

internal class PrePaidWalletKycOtpAuthViewDisposable(
    context: Context,
    lifecycleOwner: Lifecycle,
    observer: LifecycleEventObserver
) : DisposableEffectResult {

    val context = context
    val lifecycleOwner = lifecycleOwner
    val observer = observer

    override fun dispose() {
        (context as DashboardActivity).unregisterSMSReceiver()
        lifecycleOwner.removeObserver(observer)

    }

}
