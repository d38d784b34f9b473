/*
 * Runnable that passes the stored AddMoneyScreenState to one of two static handlers when run: a
 * for kind 0, and e for any other kind, since the kind is fixed once constructed.
 */
package com.zaldaVia.features.addmoney.view;

public final class AddMoneyScreenStateRunnable implements Runnable {
	public final int kind;
	public final AddMoneyScreenState screenState;

	public AddMoneyScreenStateRunnable(AddMoneyScreenState addMoneyScreenState, int kind) {
		this.kind = kind;
		this.screenState = addMoneyScreenState;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		AddMoneyScreenState addMoneyScreenState = this.screenState;
		switch (kind) {
			case 0:
				AddMoneyScreenState.a(addMoneyScreenState);
				return;
			default:
				AddMoneyScreenState.e(addMoneyScreenState);
				return;
		}
	}
}
