/*
 * Serves as a dialog button listener for TransactionActivity. It forwards the stored activity,
 * dialog and button index to one of four static methods, chosen by the kind code given at
 * construction.
 */
package intent;

import android.content.DialogInterface;

import com.phonepe.intent.sdk.ui.TransactionActivity;

public final class TransactionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final TransactionActivity activity;

    public TransactionClickListener(TransactionActivity activity,
                                    int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        // The mapping is 0 to j, 1 to l, 2 to k, and any other value to m; kinds 1 and 2 do not
        // follow the letter order.
        switch (kind) {
            case 0:
                TransactionActivity.j(activity, dialog, which);
                break;
            case 1:
                TransactionActivity.l(activity, dialog, which);
                break;
            case 2:
                TransactionActivity.k(activity, dialog, which);
                break;
            default:
                TransactionActivity.m(activity, dialog, which);
                break;
        }
    }
}
