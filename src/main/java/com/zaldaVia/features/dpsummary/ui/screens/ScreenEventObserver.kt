/*
 * Ties a screen's lifecycle to a screen-lock check, with one observer class serving two screens.
 * Each constructor stores its own target and kind together, and onStateChanged casts the target
 * back and calls the matching top-level handler. Both handlers call ScreenLockAuthUtil on
 * ON_RESUME.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.dpsummary.ui.screens.state.DueSummaryState
import com.zaldaVia.features.dpsummary.viewmodel.CreditLineSummaryViewModel
import com.zaldaVia.features.store.DashboardActivity
import kotlin.jvm.internal.Ref

class ScreenEventObserver : LifecycleEventObserver {
    // 0: credit line summary screen, otherwise due summary screen
    @JvmField
    val kind: Int
    @JvmField
    val screenLockAuth: ScreenLockAuthUtil
    @JvmField
    val appContext: Context
    /**
     * Holds the view model when kind is 0, otherwise the state holder, so the cast in
     * onStateChanged always matches the constructor used.
     */
    @JvmField
    val target: Any

    constructor(
        screenLockAuth: ScreenLockAuthUtil,
        appContext: Context,
        viewModel: CreditLineSummaryViewModel
    ) {
        kind = 0
        this.screenLockAuth = screenLockAuth
        this.appContext = appContext
        target = viewModel
    }

    constructor(
        dueState: Ref.ObjectRef<*>,
        screenLockAuth: ScreenLockAuthUtil,
        appContext: Context
    ) {
        kind = 1
        target = dueState
        this.screenLockAuth = screenLockAuth
        this.appContext = appContext
    }

    /**
     * Every event is passed on, not only resumes; each handler does its own event check.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> handleLifecycleEvent(
                screenLockAuth,
                appContext,
                target as CreditLineSummaryViewModel,
                source,
                event
            )
            else -> handleDueSummaryLifecycleEvent(
                target as Ref.ObjectRef<*>,
                screenLockAuth,
                appContext,
                source,
                event
            )
        }
    }
}

/**
 * Credit line summary: the screen lock is asked again on every resume.
 */
private fun handleLifecycleEvent(
    screenLockAuth: ScreenLockAuthUtil,
    appContext: Context,
    viewModel: CreditLineSummaryViewModel,
    source: LifecycleOwner,
    event: Lifecycle.Event
) {
    if (event == Lifecycle.Event.ON_RESUME) {
        // Throws ClassCastException unless the context given at construction is a
        // DashboardActivity.
        screenLockAuth.performAuth(appContext as DashboardActivity, viewModel)
    }
}

/**
 * Due summary: the state listens to its view model's events, and the screen lock is asked again on
 * every resume.
 */
private fun handleDueSummaryLifecycleEvent(
    dueState: Ref.ObjectRef<*>,
    screenLockAuth: ScreenLockAuthUtil,
    appContext: Context,
    source: LifecycleOwner,
    event: Lifecycle.Event
) {
    // Reads the holder's element at each event, so it must already hold a DueSummaryState by the
    // first event.
    val state = dueState.element as DueSummaryState
    // Runs for every lifecycle event, before the resume check, so it is called many times over the
    // screen's life.
    state.addObservers()
    if (event == Lifecycle.Event.ON_RESUME) {
        screenLockAuth.performAuth(appContext as DashboardActivity, state)
    }
}
