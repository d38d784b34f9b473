/*
 * Serves the four clickable controls of the MPIN bottom sheet with one class: each instance stores
 * the sheet and an id, and onClick forwards the view to the matching static handler on
 * CreateValidateMPINBottomSheetFragment.
 */
package com.zaldaVia.features.transfermoney.view.upi;

import android.view.View;

public final class CreateValidateMPINBottomSheetFragmentClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final CreateValidateMPINBottomSheetFragment fragment;

    public CreateValidateMPINBottomSheetFragmentClickListener(CreateValidateMPINBottomSheetFragment createValidateMPINBottomSheetFragment, int i) {
        this.id = i;
        this.fragment = createValidateMPINBottomSheetFragment;
    }

    public final void onClick(View view) {
        // Ids map 0 to submit, 1 to forgot MPIN and 2 to cancel; 3 and every other value toggle
        // show or hide.
        switch (this.id) {
            case 0:
                CreateValidateMPINBottomSheetFragment.onSubmitClick(this.fragment, view);
                return;
            case 1:
                CreateValidateMPINBottomSheetFragment.onForgetMPinClick(this.fragment, view);
                return;
            case 2:
                CreateValidateMPINBottomSheetFragment.onCancelClick(this.fragment, view);
                return;
            default:
                CreateValidateMPINBottomSheetFragment.onShowHideClick(this.fragment, view);
                return;
        }
    }
}
