package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.store.DashboardActivity

/**
 * Observes the screen's lifecycle: each resume refreshes the wallet balance and asks for the screen
 * lock again (as PostpaidLifecycleEffect does), then runs onResume; pause and destroy run their
 * callbacks. Returns the observer, for the caller to remove when it leaves.
 */
fun onLifeCycle(
    onResume: () -> Unit,
    onPause: () -> Unit,
    onDestroy: () -> Unit,
    lifecycleOwner: Lifecycle,
    context: Context,
    walletDOFViewModel: WalletDOFViewModel,
    screenLockAuthUtil: ScreenLockAuthUtil
): LifecycleEventObserver {
    val activity = context as DashboardActivity
    return LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                walletDOFViewModel.getWalletBalance()
                screenLockAuthUtil.performAuth(activity, ScreenLockAuthCallback(activity))
                onResume()
            }
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> {}
        }
    }.also { lifecycleOwner.addObserver(it) }
}
