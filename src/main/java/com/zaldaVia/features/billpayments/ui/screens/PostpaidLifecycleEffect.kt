/*
 * Serves as the body of a DisposableEffect that watches a lifecycle: on every ON_RESUME it reloads
 * the wallet balance and runs the screen lock check against the dashboard activity. The returned
 * disposable removes that same observer when the effect leaves composition.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.store.DashboardActivity

class PostpaidLifecycleEffect(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val walletViewModel: WalletDOFViewModel,
    private val authUtil: ScreenLockAuthUtil
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Throws ClassCastException when the context is not a DashboardActivity, and that happens
        // before any observer is added.
        val activity = context as DashboardActivity
        val observer = LifecycleEventObserver { owner, event ->
            handleLifecycleEvent(walletViewModel, authUtil, activity, owner, event)
        }

        // A lifecycle that is already resumed replays ON_RESUME to a newly added observer, so the
        // refresh and the lock check also run right after registration.
        lifecycle.addObserver(observer)

        return LifecycleObserverDisposable(lifecycle, observer)
    }

    companion object {
        // On resume, refreshes the wallet balance and asks for the screen lock again.
        fun handleLifecycleEvent(
            walletViewModel: WalletDOFViewModel,
            authUtil: ScreenLockAuthUtil,
            activity: DashboardActivity,
            owner: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            if (event == Lifecycle.Event.ON_RESUME) {
                walletViewModel.getWalletBalance()
                authUtil.performAuth(activity, ScreenLockAuthCallback(activity))
            }
        }
    }
}
