// Billing stand-in for the PhonePe intent SDK (com.phonepe.intent.sdk, not served here): the screen the pay intent opens.
// No payment app is here, so it finishes at once with RESULT_CANCELED, unless a test's own call to
// setOutcome() chose another result for the next transaction.
package com.phonepe.intent.sdk.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public class TransactionActivity extends Activity {
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_CHECKSUM = "checksum";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PACKAGE = "package";

    private static int nextResultCode = RESULT_CANCELED;
    private static Intent nextResultData;

    /** For tests only: the result the next transaction ends with. */
    public static synchronized void setOutcome(int resultCode, Intent data) {
        nextResultCode = resultCode;
        nextResultData = data;
    }

    private synchronized static void finishWithOutcome(Activity activity) {
        activity.setResult(nextResultCode, nextResultData);
        nextResultCode = RESULT_CANCELED;
        nextResultData = null;
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishWithOutcome(this);
    }

    // The SDK's dialog button handlers: every one closes the dialog and ends the transaction.
    public static void j(TransactionActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        finishWithOutcome(activity);
    }

    public static void k(TransactionActivity activity, DialogInterface dialog, int which) {
        j(activity, dialog, which);
    }

    public static void l(TransactionActivity activity, DialogInterface dialog, int which) {
        j(activity, dialog, which);
    }

    public static void m(TransactionActivity activity, DialogInterface dialog, int which) {
        j(activity, dialog, which);
    }
}
