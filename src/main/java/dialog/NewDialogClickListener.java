/*
 * Routes a view click to one of two static handlers on NewDialogFragment, picked by the kind code
 * given at construction, and passes the stored fragment and the clicked view.
 */
package dialog;

import android.view.View;

import com.zaldaVia.features.dialog.view.NewDialogFragment;

public final class NewDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final NewDialogFragment fragment;

    public NewDialogClickListener(NewDialogFragment fragment,
                                  int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                NewDialogFragment.onPrimaryClick(fragment, view);
                break;
            // Only 0 reaches the primary handler; every other value goes to the secondary one.
            default:
                NewDialogFragment.onSecondaryClick(fragment, view);
                break;
        }
    }
}
