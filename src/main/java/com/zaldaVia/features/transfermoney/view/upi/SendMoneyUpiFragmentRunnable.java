/*
 * Wraps deferred SendMoneyUpiFragment work in a Runnable. The id stored at construction selects
 * which of six static fragment methods runs when the runnable executes, so one class can be posted
 * for polling, alerts, refreshes, registration, scrolling and permission requests.
 */
package com.zaldaVia.features.transfermoney.view.upi;

public final class SendMoneyUpiFragmentRunnable implements java.lang.Runnable {
    public final int id;
    public final SendMoneyUpiFragment fragment;

    public SendMoneyUpiFragmentRunnable(SendMoneyUpiFragment sendMoneyUpiFragment, int i) {
        this.id = i;
        this.fragment = sendMoneyUpiFragment;
    }

    public final void run() {
        // Ids 0 to 4 are explicit; 5 and any other value request SMS permission, so a wrong id
        // asks for permission instead of failing.
        switch (this.id) {
            case 0:
                SendMoneyUpiFragment.pollTransactionStatus(this.fragment);
                return;
            case 1:
                SendMoneyUpiFragment.showSendMoneyAlert(this.fragment);
                return;
            case 2:
                SendMoneyUpiFragment.refreshRecentTxns(this.fragment);
                return;
            case 3:
                SendMoneyUpiFragment.registerDeviceAfterSms(this.fragment);
                return;
            case 4:
                SendMoneyUpiFragment.scrollToBottom(this.fragment);
                return;
            default:
                SendMoneyUpiFragment.requestSmsPermission(this.fragment);
                return;
        }
    }
}
