/*
 * Disposable-effect body that reruns screen-lock authentication each time the lifecycle reaches
 * ON_RESUME. It registers a lifecycle observer and returns a CreditLineSummaryObserverDisposable
 * that holds that same observer, so leaving composition removes it and no further callbacks
 * arrive.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.dpsummary.viewmodel.CreditLineSummaryViewModel
import com.zaldaVia.features.store.DashboardActivity

internal class CreditLineSummaryLifecycleEffect(
    private val lifecycle: Lifecycle,
    private val authUtil: ScreenLockAuthUtil,
    private val context: Context,
    private val creditLineSummaryViewModel: CreditLineSummaryViewModel
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
            val observer = LifecycleEventObserver { _, event ->
                // Re-authenticate the user whenever the screen resumes
                if (event == Lifecycle.Event.ON_RESUME) {
                    // The context must be a DashboardActivity, because this cast throws on resume
                    // for any other Context.
                    authUtil.performAuth(context as DashboardActivity, creditLineSummaryViewModel)
                }
            }
            // A lifecycle that is already resumed replays its catch-up events to a new observer,
            // so authentication also runs right after registration.
            lifecycle.addObserver(observer)
            return CreditLineSummaryObserverDisposable(lifecycle = lifecycle, observer = observer)
        }}
