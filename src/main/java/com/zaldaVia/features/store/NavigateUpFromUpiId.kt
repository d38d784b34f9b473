/*
 * Leaves the UPI ID screen by navigating up the parent nav controller.
 */
package com.zaldaVia.features.store

class NavigateUpFromUpiId(private val activity: DashboardActivity):() -> Unit {
    override fun invoke() {
        activity.parentNavController.navigateUp()
    }
}
