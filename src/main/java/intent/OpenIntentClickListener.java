/*
 * Serves as a dialog button listener for OpenIntentTransactionActivity. The kind code set at
 * construction decides whether the stored activity, dialog and button index go to static method a
 * or b.
 */
package intent;

import android.content.DialogInterface;

import com.phonepe.intent.sdk.ui.OpenIntentTransactionActivity;

public final class OpenIntentClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final OpenIntentTransactionActivity activity;

    public OpenIntentClickListener(OpenIntentTransactionActivity activity,
                                   int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        switch (kind) {
            case 0:
                OpenIntentTransactionActivity.a(activity, dialog, which);
                break;
            // Any kind but 0 selects b; which is passed through unchanged, so the callee can tell
            // which button was pressed.
            default:
                OpenIntentTransactionActivity.b(activity, dialog, which);
                break;
        }
    }
}
