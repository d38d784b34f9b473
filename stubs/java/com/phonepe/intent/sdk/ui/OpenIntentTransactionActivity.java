// Billing stand-in for the PhonePe intent SDK (com.phonepe.intent.sdk, not served here): the SDK's open-intent screen,
// which nothing starts here; its dialog button handlers close the dialog and cancel.
package com.phonepe.intent.sdk.ui;

import android.app.Activity;
import android.content.DialogInterface;

public class OpenIntentTransactionActivity extends Activity {

    public static void a(OpenIntentTransactionActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    public static void b(OpenIntentTransactionActivity activity, DialogInterface dialog, int which) {
        a(activity, dialog, which);
    }
}
