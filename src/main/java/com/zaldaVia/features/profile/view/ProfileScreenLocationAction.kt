/*
 * Gates opening the blocked VPA screen on SIM presence and location permission. With no SIM, it
 * shows a dialog with an OK button and an empty callback. Otherwise it calls
 * askLocationPermission, and navigates from inside the callback given to it.
 */
package com.zaldaVia.features.profile.view

import android.app.Activity
import android.content.Context
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.isSimAvailable

internal class ProfileScreenLocationAction(
    private val context: Context,

    ) : () -> Unit {
    override fun invoke() {
        // The context must be a BaseActivity for the SIM check and a DashboardActivity for
        // navigation.
        if (!isSimAvailable(context as BaseActivity)) {
            DialogUtils.showCustomDialog(
                context as Activity,
                context.getString(R.string.sim_absent_message),
                context.getString(R.string.ok_text),
            ) {}

        } else {
            context.askLocationPermission {
                (context as DashboardActivity).navigateTo(
                    AppNav.BlockVpaScreen,
                )
            }
        }

    }
}
