/*
 * Receives every lifecycle event of the owner it is added to. Depending on kind, it either hands
 * the event to PostpaidLifecycleEffect.Companion.handleLifecycleEvent or reloads recent recharges
 * on resume. What viewModel, firstValue and secondValue hold depends on kind, and they are cast on
 * each event.
 */
package com.zaldaVia.features.billpayments.ui.screens;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.zaldaVia.common.ScreenLockAuthUtil;
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel;
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel;
import com.zaldaVia.features.store.DashboardActivity;

public final class BillPaymentLifecycleObserver implements LifecycleEventObserver {
	public final int kind;
	/**
	 * Untyped so one class can carry different captures. For kinds 0 to 2, firstValue is a
	 * ScreenLockAuthUtil and secondValue is a DashboardActivity. For the default kind, secondValue
	 * is the String passed to getRecentRecharges and firstValue is not read.
	 */
	public final Object firstValue;
	public final Object secondValue;
	public final ViewModel viewModel;

	public BillPaymentLifecycleObserver(ViewModel viewModel, Object firstValue, Object secondValue, int kind) {
		this.kind = kind;
		this.viewModel = viewModel;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
	}

	@Override
	public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
		// Kinds 0, 1 and 2 make the same call and pass along every event, not only ON_RESUME. A
		// kind-value mismatch shows up as ClassCastException on the first event.
		switch (kind) {
			case 0:
				PostpaidLifecycleEffect.Companion.handleLifecycleEvent((WalletDOFViewModel) viewModel, (ScreenLockAuthUtil) firstValue, (DashboardActivity) secondValue, lifecycleOwner, event);
				return;
			case 1:
				PostpaidLifecycleEffect.Companion.handleLifecycleEvent((WalletDOFViewModel) viewModel, (ScreenLockAuthUtil) firstValue, (DashboardActivity) secondValue, lifecycleOwner, event);
				return;
			case 2:
				PostpaidLifecycleEffect.Companion.handleLifecycleEvent((WalletDOFViewModel) viewModel, (ScreenLockAuthUtil) firstValue, (DashboardActivity) secondValue, lifecycleOwner, event);
				return;
			default:
				// The landing screen reloads its recent recharges on every resume.
				if (event == Lifecycle.Event.ON_RESUME) {
					((BillPaymentViewModel) viewModel).getRecentRecharges((String) secondValue);
				}
				return;
		}
	}
}
