/*
 * Function object that, when invoked, opens the device binding screen full-screen from the
 * dashboard and passes the UPI setup completion route as its destination.
 */
package com.zaldaVia.features.services.view

import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

internal class DeviceBindingNavigation(
    private val context: DashboardActivity,
) : () -> Unit {
    override fun invoke() {
        context.navigateTo(
            AppNav.DeviceBindingScreen,
            "destination" to AppNav.UpiSetupCompleteScreen.route,
            "is_device_binding_full_screen" to true,
        )
    }
}
