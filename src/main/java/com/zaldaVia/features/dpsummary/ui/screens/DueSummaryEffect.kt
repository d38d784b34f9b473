/*
 * Supplies the body of a Compose DisposableEffect that ties DueSummaryState observers and
 * screen-lock authentication to a lifecycle. While the effect is active, each lifecycle event
 * registers the state's observers, and a resume also triggers authentication. Disposal removes
 * both the state observers and the lifecycle observer.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.dpsummary.ui.screens.state.DueSummaryState
import com.zaldaVia.features.store.DashboardActivity

internal class DueSummaryEffect(private val lifecycle: Lifecycle,
                                private var screenState: DueSummaryState,
                                private val authUtil: ScreenLockAuthUtil,
                                private val context: Context):Function1<DisposableEffectScope, DisposableEffectResult>{

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            screenState.run {
                // This runs on every lifecycle event, not only on resume, so addObservers can be
                // called many times.
                addObservers()
                // The cast throws unless the context is a DashboardActivity.
                if (event == Lifecycle.Event.ON_RESUME) authUtil.performAuth(context as DashboardActivity, this)
            }
        }

        lifecycle.addObserver(observer)
        return scope.onDispose {
            screenState.removeObservers()
            lifecycle.removeObserver(observer)
        }
    }
}
