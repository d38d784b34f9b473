/*
 * Supplies a dialog click listener whose right and left callbacks both do nothing.
 */
package com.zaldaVia.features.onboarding.view

import com.zaldaVia.features.dialog.view.NewDialogFragment

class PinErrorDialogItemClickListener : NewDialogFragment.ItemClickListner {
    override fun rightClick() {}

    override fun leftClick() {}

}
