/*
 * Callback that moves the parent navigation controller up one destination when invoked.
 */
package com.zaldaVia.features.store

internal class DpLandingNavigateUp(
    private val activity: DashboardActivity,
) : () -> Unit {
    override fun invoke() {
        activity.parentNavController.navigateUp()
    }
}
