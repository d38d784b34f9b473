/*
 * Click listener that forwards each click, with the clicked view, to a static
 * BottomAddCardsFragment handler chosen by the kind given at construction.
 */
package com.zaldaVia.features.addmoney.view;

import android.view.View;

public final class BottomAddCardsClickListener implements View.OnClickListener {
	public final int kind;
	public final BottomAddCardsFragment fragment;

	public BottomAddCardsClickListener(BottomAddCardsFragment bottomAddCardsFragment, int kind) {
		this.kind = kind;
		this.fragment = bottomAddCardsFragment;
	}

	@Override
	public final void onClick(View view) {
		int kind = this.kind;
		BottomAddCardsFragment bottomAddCardsFragment = this.fragment;
		switch (kind) {
			case 0:
				BottomAddCardsFragment.b(bottomAddCardsFragment, view);
				return;
			case 1:
				BottomAddCardsFragment.a(bottomAddCardsFragment, view);
				return;
			// Kind 0 goes to b, kind 1 to a, and every other value to d.
			default:
				BottomAddCardsFragment.d(bottomAddCardsFragment, view);
				return;
		}
	}
}
