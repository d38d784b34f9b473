/*
 * Body of a Compose DisposableEffect for the bill payment detail screen. On entry it registers the
 * wallet DOF event observer and the state's observers, then attaches a lifecycle observer that, on
 * each ON_RESUME, refreshes the wallet balance and runs screen-lock auth through the dashboard
 * activity. The returned result is handed the same state, owner, lifecycle and observer for
 * disposal.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.billpayments.ui.screens.state.BillPaymentDetailState
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.store.DashboardActivity

internal class BillPaymentDisposableEffect(
    private val screenState: BillPaymentDetailState,
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val walletViewModel: WalletDOFViewModel,
    private val authUtil: ScreenLockAuthUtil
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
        screenState.addWalletDOFEventObserver()
        screenState.initObservers(lifecycleOwner)
        // The cast throws ClassCastException unless the context is a DashboardActivity, so this
        // effect only works when hosted in that activity.
        val activity = context as DashboardActivity
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                walletViewModel.getWalletBalance()
                authUtil.performAuth(
                    activity = activity,
                    authResults = BillPaymentDetailsAuthObserver(activity)
                )
            }
        }
        // A lifecycle that is already resumed replays ON_RESUME to a newly added observer, so the
        // balance fetch and auth also run right after entry.
        lifecycle.addObserver(lifecycleObserver)

        return BillPaymentDetailsDisposableEffect(
            screenState = screenState,
            lifecycleOwner = lifecycleOwner,
            lifecycle = lifecycle,
            observer = lifecycleObserver
        )
    }
}
