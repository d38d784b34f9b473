/*
 * Bridges dialog button callbacks to a fragment method; because the field is a plain Fragment,
 * each branch casts it to the class it expects before forwarding the dialog and the pressed button
 * index.
 */
package com.zaldaVia.features.transfermoney.view.upi;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import in.torvenor.sdk.gateway.ui.WebviewFragment;

/**
 * Dialog click listener shared by several fragments; the id selects the target.
 */
public final class FragmentDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final int id;
    public final Fragment fragment;

    public FragmentDialogClickListener(Fragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // The fragment must match the id: with id 0 it must be a SendMoneyAlertBottomFragment and
        // with any other id a WebviewFragment, or the cast throws ClassCastException when the
        // button is pressed.
        switch (this.id) {
            case 0:
                SendMoneyAlertBottomFragment.handleFlightModeDialogClick((SendMoneyAlertBottomFragment) this.fragment, dialogInterface, i);
                return;
            default:
                WebviewFragment.f((WebviewFragment) this.fragment, dialogInterface, i);
                return;
        }
    }
}
