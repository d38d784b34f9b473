/*
 * Adapts the recent recharges screen's event handler to androidx.lifecycle Observer, capturing the
 * context, recharge type and recent recharge state once at construction.
 */
package com.zaldaVia.features.billpayments.ui.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Observer;

import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent;

/**
 * Forwards each BillPaymentEvent to RecentRechargeScreenKt.onRecentRechargeEvent. The constructor
 * takes the state first, but the handler receives it third.
 */
public final class RecentRechargeObserver implements Observer {
	public final Context context;
	public final String rechargeType;
	public final MutableState recentRechargeItem;

	public RecentRechargeObserver(MutableState recentRechargeItem, Context context, String rechargeType) {
		this.context = context;
		this.rechargeType = rechargeType;
		this.recentRechargeItem = recentRechargeItem;
	}

	@Override
	public final void onChanged(Object obj) {
		RecentRechargeScreenKt.onRecentRechargeEvent(this.context, this.rechargeType, this.recentRechargeItem, (BillPaymentEvent) obj);
	}
}
