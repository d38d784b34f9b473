/*
 * Watches the screen's lifecycle. On each resume it refreshes the wallet balance and asks for
 * screen-lock authentication, and a failed check returns to the store. The observer is added when
 * the effect runs and removed in dispose, so it stays active only as long as the effect does.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.LogUtils

internal class PrepaidPlansAndOperatorScreenDisposableEffect(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val walletViewModel: WalletDOFViewModel,
    private val authUtil: ScreenLockAuthUtil
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        // The cast needs context to be a DashboardActivity; any other Context throws
        // ClassCastException when the effect runs.
        val activity = context as DashboardActivity
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // The balance request goes out before authentication starts, whatever the
                // authentication result turns out to be.
                walletViewModel.getWalletBalance()
                authUtil.performAuth(activity, object : ScreenLockAuthResults {
                    override fun onAuthSuccess() {
                        LogUtils.info("PrepaidPlansAndOperatorScreen", "onAuthSuccess")
                    }

                    override fun onAuthFailure() {
                        // A failed authentication leaves this screen by popping back to the store.
                        activity.popBackToStore()
                    }

                })
            }
        }

        lifecycle.addObserver(observer)
        // Dispose removes the same observer instance, which stops resume callbacks once the effect
        // is disposed.
        return object : DisposableEffectResult {
            override fun dispose() {
                lifecycle.removeObserver(observer)
            }
        }
    }
}
