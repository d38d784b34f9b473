/*
 * Starts enabling the user's UPI ID. With no SIM, it shows the SIM-absent dialog and stops.
 * Otherwise it opens the same enable/disable UPI ID dialog as the disable action, but with enable
 * set to true.
 */
package com.zaldaVia.features.profile.view

import android.app.Activity
import android.content.Context
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.mobile.R
import com.zaldaVia.model.UserProfileResponse
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.isSimAvailable

internal class ProfileScreenUpiEnableAction(
    private val context: Context,
    private val profileResponse: UserProfileResponse,
) : () -> Unit {
    override fun invoke() {
        // The context must be a BaseActivity for this check. A null upiInfo or vpa in the else
        // branch is sent to the dialog as an empty string.
        if (!isSimAvailable(context as BaseActivity)) {
            DialogUtils.showCustomDialog(
                context as Activity,
                context.getString(R.string.sim_absent_message),
                context.getString(R.string.ok_text),
            ) {}
        } else
            AppNav.EnableDisableUpiIdDialog.navigate(
                context = context,
                enable = true,
                vpa = profileResponse.upiInfo?.vpa ?: ""
            )
    }
}
