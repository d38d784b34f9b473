/*
 * Sends a view click to the primary or secondary static handler on PermissionDialogFragment, with
 * the stored fragment and the view, depending on the kind code fixed at construction.
 */
package dialog;

import android.view.View;

import com.zaldaVia.features.dialog.view.PermissionDialogFragment;

public final class PermissionDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final PermissionDialogFragment fragment;

    public PermissionDialogClickListener(PermissionDialogFragment fragment,
                                         int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PermissionDialogFragment.onPrimaryClick(fragment, view);
                break;
            // Every kind except 0, negatives included, takes this branch, so a mistyped code still
            // calls a handler.
            default:
                PermissionDialogFragment.onSecondaryClick(fragment, view);
                break;
        }
    }
}
