package com.zaldaVia.features.billpayments.ui.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Observer;

import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent;

/**
 * Forwards each BillPaymentEvent to RecentRechargeScreenKt.a. The constructor takes the state
 * first, but the handler receives it third.
 */
public final class RecentRechargeObserver implements Observer {
	public final Context context;
	public final String text;
	public final MutableState state;

	public RecentRechargeObserver(MutableState mutableState, Context context, String str) {
		this.context = context;
		this.text = str;
		this.state = mutableState;
	}

	@Override
	public final void onChanged(Object obj) {
		RecentRechargeScreenKt.onRecentRechargeEvent(this.context, this.text, this.state, (BillPaymentEvent) obj);
	}
}
