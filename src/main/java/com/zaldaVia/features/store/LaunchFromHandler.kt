/*
 * Decides what happens when the prescription upload screen finishes, based on the launch_from
 * value it was opened with.
 */
package com.zaldaVia.features.store

import androidx.navigation.NavController
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.StoreScreenLaunchSource

class LaunchFromHandler(
    private val activity: DashboardActivity
) : (Int, Boolean, String?, String) -> Unit {
    override fun invoke(
        orderPlaceStep: Int,
        doctorCallback: Boolean,
        callbackResult: String?,
        launchFrom: String
    ) {
        // Any other source value matches no branch and does nothing.
        when (launchFrom) {
            // Coming from the cart, the step and doctor-callback flag go to the previous entry's
            // saved state.
            StoreScreenLaunchSource.CART.type -> {
                // Hand the result back to the previous screen before leaving
                activity.parentNavController.previousBackStackEntry?.savedStateHandle?.run {
                    set(
                        key = "order_place_step",
                        orderPlaceStep
                    )
                    set(key = "doctorCallback", value = doctorCallback)
                }
                // The values are written before popping, so the previous entry already holds them
                // when it is shown again.
                activity.parentNavController.popBackStack()
            }

            // Coming from order medicine, the app moves forward to the quotation request.
            StoreScreenLaunchSource.ORDER_MEDICINE.type -> {
                activity.navigateTo(AppNav.StoreRequestQuotation)
            }
        }
    }

}
