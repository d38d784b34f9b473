/*
 * Click listener that sends each click to one of ten static AddMoneyFragment handlers, passing the
 * fragment and the clicked view. The handler is chosen by the kind given at construction, so this
 * one class can serve several buttons.
 */
package com.zaldaVia.features.addmoney.view;

import android.view.View;

public final class AddMoneyFragmentClickListener implements View.OnClickListener {
	public final int kind;
	public final AddMoneyFragment fragment;

	public AddMoneyFragmentClickListener(AddMoneyFragment addMoneyFragment, int kind) {
		this.kind = kind;
		this.fragment = addMoneyFragment;
	}

	@Override
	public final void onClick(View view) {
		int kind = this.kind;
		AddMoneyFragment addMoneyFragment = this.fragment;
		switch (kind) {
			case 0:
				AddMoneyFragment.c(addMoneyFragment, view);
				return;
			case 1:
				AddMoneyFragment.j(addMoneyFragment, view);
				return;
			case 2:
				AddMoneyFragment.h(addMoneyFragment, view);
				return;
			case 3:
				AddMoneyFragment.a(addMoneyFragment, view);
				return;
			case 4:
				AddMoneyFragment.g(addMoneyFragment, view);
				return;
			case 5:
				AddMoneyFragment.f(addMoneyFragment, view);
				return;
			case 6:
				AddMoneyFragment.d(addMoneyFragment, view);
				return;
			case 7:
				AddMoneyFragment.k(addMoneyFragment, view);
				return;
			case 8:
				AddMoneyFragment.b(addMoneyFragment, view);
				return;
			// Kinds 0 to 8 have their own cases. Kind 9, and every other value including
			// negatives, goes to AddMoneyFragment.e.
			default:
				AddMoneyFragment.e(addMoneyFragment, view);
				return;
		}
	}
}
