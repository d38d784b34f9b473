/*
 * Leaves the add-virtual-card screen by navigating up the parent nav controller.
 */
package com.zaldaVia.features.store

internal class NavigateUpFromAddVirtualCard(private val activity: DashboardActivity):() -> Unit {
    override fun invoke() {
        activity.parentNavController.navigateUp()
    }
}
