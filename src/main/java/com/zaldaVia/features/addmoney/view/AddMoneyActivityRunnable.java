/*
 * Runnable that, when run, calls the static AddMoneyActivity.i with the stored activity for kind
 * 0, or calls launchHomeScreen on it for any other kind.
 */
package com.zaldaVia.features.addmoney.view;

public final class AddMoneyActivityRunnable implements Runnable {
	public final int kind;
	public final AddMoneyActivity activity;

	public AddMoneyActivityRunnable(AddMoneyActivity addMoneyActivity, int kind) {
		this.kind = kind;
		this.activity = addMoneyActivity;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		AddMoneyActivity addMoneyActivity = this.activity;
		switch (kind) {
			case 0:
				AddMoneyActivity.i(addMoneyActivity);
				return;
			default:
				addMoneyActivity.launchHomeScreen();
				return;
		}
	}
}
