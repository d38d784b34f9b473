/*
 * Handles the two buttons of the credit-limit info dialog, sending the click to a static
 * CreditLimitInfoDialogFragment method chosen by the stored id.
 */
package com.zaldaVia.features.transfermoney.view.upi;

import android.view.View;

public final class CreditLimitInfoDialogFragmentClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final CreditLimitInfoDialogFragment fragment;

    public CreditLimitInfoDialogFragmentClickListener(CreditLimitInfoDialogFragment creditLimitInfoDialogFragment, int i) {
        this.id = i;
        this.fragment = creditLimitInfoDialogFragment;
    }

    public final void onClick(View view) {
        // Id 0 closes; all other ids are treated as the OK button.
        switch (this.id) {
            case 0:
                CreditLimitInfoDialogFragment.onCloseClicked(this.fragment, view);
                return;
            default:
                CreditLimitInfoDialogFragment.onOkClicked(this.fragment, view);
                return;
        }
    }
}
