/*
 * Sets the state's bank verification status bottom sheet flag to true when run.
 */
package com.zaldaVia.features.kyc.bankdetails.state;

public final class BankDetailsInitRunnable implements Runnable
{
    public final BankDetailsScreenState state;
    // Selects which of the shared actions this instance runs
    public final int switching_field;

    public BankDetailsInitRunnable(BankDetailsScreenState bankDetailsScreenState, int i) {
        this.switching_field = i;
        this.state = bankDetailsScreenState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // All three branches do the same thing, so the code given at construction does not change
        // the result; for example codes 0, 1 and 7 each set the flag to true.
        switch (this.switching_field) {
            case 0:
                this.state.isBankVerificationStatusBottomSheet().setValue(true);
                return;
            case 1:
                this.state.isBankVerificationStatusBottomSheet().setValue(true);
                return;
            default:
                this.state.isBankVerificationStatusBottomSheet().setValue(true);
                return;
        }
    }
}
