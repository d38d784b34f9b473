/*
 * Callback that routes through the activity's wallet-session check to the device binding screen,
 * passing the BlockVpaScreen route under the "destination" key.
 */
package com.zaldaVia.features.store

import com.zaldaVia.features.store.model.AppNav

class LaunchScreenDeviceBindingLambda(
    private val activity: DashboardActivity
) : () -> Unit {
    override fun invoke() {
        activity.checkWalletSessionNavigate(
            AppNav.DeviceBindingScreen,
            "destination" to AppNav.BlockVpaScreen.route
        )
    }
}
