/*
 * Runnable that, when run, passes the stored PaymentGatewayFragment to the static handler c for
 * kind 0, or to b for any other kind.
 */
package com.zaldaVia.features.addmoney.view;

public final class PaymentGatewayRunnable implements Runnable {
	public final int kind;
	public final PaymentGatewayFragment fragment;

	public PaymentGatewayRunnable(PaymentGatewayFragment paymentGatewayFragment, int kind) {
		this.kind = kind;
		this.fragment = paymentGatewayFragment;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		PaymentGatewayFragment paymentGatewayFragment = this.fragment;
		switch (kind) {
			case 0:
				PaymentGatewayFragment.c(paymentGatewayFragment);
				return;
			default:
				PaymentGatewayFragment.b(paymentGatewayFragment);
				return;
		}
	}
}
