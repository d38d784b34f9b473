/*
 * Wraps deferred ValidateVpaFragment work in a Runnable whose id picks one of seven static methods
 * to run when it executes. These cover device registration, going back, status polling, scrolling
 * and loading recent transactions.
 */
package com.zaldaVia.features.transfermoney.view.upi;

public final class ValidateVpaFragmentRunnable implements java.lang.Runnable {
    public final int id;
    public final ValidateVpaFragment fragment;

    public ValidateVpaFragmentRunnable(ValidateVpaFragment validateVpaFragment, int i) {
        this.id = i;
        this.fragment = validateVpaFragment;
    }

    public final void run() {
        // Ids 0 to 5 call ValidateVpaFragment itself; 6 and any other value call a method on a
        // separate class, still passing the fragment.
        switch (this.id) {
            case 0:
                ValidateVpaFragment.registerDeviceOnResume(this.fragment);
                return;
            case 1:
                ValidateVpaFragment.registerDeviceAfterSms(this.fragment);
                return;
            case 2:
                ValidateVpaFragment.goBack(this.fragment);
                return;
            case 3:
                ValidateVpaFragment.pollVpaStatus(this.fragment);
                return;
            case 4:
                ValidateVpaFragment.scrollToWalletCard(this.fragment);
                return;
            case 5:
                ValidateVpaFragment.loadRecentTxnsForMobile(this.fragment);
                return;
            default:
                ValidateVpaFragment$onViewCreated$9.scrollToCardBottom(this.fragment);
                return;
        }
    }
}
