/*
 * Bundles a JavaScriptReceiver with an action code so one of four static receiver routines can be
 * queued as a Runnable and run later.
 */
package com.zaldaVia.utils;

public final class JavaScriptReceiverRunnable implements Runnable {
    public final int action;
    public final JavaScriptReceiver receiver;

    public JavaScriptReceiverRunnable(JavaScriptReceiver receiver, int action) {
        this.action = action;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        int action = this.action;
        JavaScriptReceiver javaScriptReceiver = this.receiver;
        // Codes 0 to 2 each pick a fixed routine, while code 3 and any other unmatched value run
        // runTempPasswordCallback.
        switch (action) {
            case 0:
                JavaScriptReceiver.runPharmacyFooterDisplay(javaScriptReceiver);
                return;
            case 1:
                JavaScriptReceiver.runEPharmacyCartLaunch(javaScriptReceiver);
                return;
            case 2:
                JavaScriptReceiver.runStoreSearchLaunch(javaScriptReceiver);
                return;
            default:
                JavaScriptReceiver.runTempPasswordCallback(javaScriptReceiver);
                return;
        }
    }
}
