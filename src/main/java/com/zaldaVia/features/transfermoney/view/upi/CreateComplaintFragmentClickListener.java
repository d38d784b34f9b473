/*
 * Dispatches clicks on the create-complaint screen to a static CreateComplaintFragment method, the
 * constructor id deciding between submitting and navigating up.
 */
package com.zaldaVia.features.transfermoney.view.upi;

import android.view.View;

public final class CreateComplaintFragmentClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final CreateComplaintFragment fragment;

    public CreateComplaintFragmentClickListener(CreateComplaintFragment createComplaintFragment, int i) {
        this.id = i;
        this.fragment = createComplaintFragment;
    }

    public final void onClick(View view) {
        // Only 0 submits; any other id navigates up, so a wrong id leaves the screen rather than
        // sending the complaint.
        switch (this.id) {
            case 0:
                CreateComplaintFragment.submitComplaintOnClick(this.fragment, view);
                return;
            default:
                CreateComplaintFragment.navigateUpOnClick(this.fragment, view);
                return;
        }
    }
}
