/*
 * Gives EditAddressFragment one click listener class for two buttons: index 0 runs the confirm
 * handler, and any other index runs the cancel handler, each receiving the fragment and the
 * clicked view.
 */
package com.zaldaVia.features.card.activatephysical.view;

import android.view.View;

// Routes clicks to the fragment handler picked by caseIndex.
public final class EditAddressClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final EditAddressFragment fragment;

    public EditAddressClickListener(EditAddressFragment editAddressFragment, int i) {
        this.caseIndex = i;
        this.fragment = editAddressFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseIndex;
        EditAddressFragment editAddressFragment = this.fragment;
        // Any index other than 0, negative ones included, falls to the cancel branch.
        switch (i) {
            case 0:
                EditAddressFragment.onConfirmClick(editAddressFragment, view);
                return;
            default:
                EditAddressFragment.onCancelButtonClick(editAddressFragment, view);
                return;
        }
    }
}
