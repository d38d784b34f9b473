/*
 * Routes focus changes to one of four static handlers, chosen by the kind fixed at construction,
 * passing along the stored target, the view whose focus changed and the new focus state.
 */
package com.zaldaVia.customviews;

import android.view.View;

import com.zaldaVia.features.addmoney.view.BottomAddCardsFragment;
import com.zaldaVia.features.transfermoney.view.upi.SendMoneyUpiFragment;
import com.zaldaVia.features.transfermoney.view.upi.ValidateVpaFragment;

public final class FocusChangeRouter implements View.OnFocusChangeListener {
	public final int kind;
	/**
	 * Cast to the handler's type on each event, so a target that does not match the kind throws
	 * ClassCastException when focus changes, not when the router is built.
	 */
	public final Object target;

	public FocusChangeRouter(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		switch (this.kind) {
			case 0:
				PinEntryView.moveCursorToEndOnFocus((PinEntryView) this.target, view, hasFocus);
				return;
			case 1:
				BottomAddCardsFragment.h((BottomAddCardsFragment) this.target, view, hasFocus);
				return;
			case 2:
				SendMoneyUpiFragment.c((SendMoneyUpiFragment) this.target, view, hasFocus);
				return;
			// Any kind other than 0, 1 or 2, including negative values, goes to
			// ValidateVpaFragment.f.
			default:
				ValidateVpaFragment.f((ValidateVpaFragment) this.target, view, hasFocus);
				return;
		}
	}
}
