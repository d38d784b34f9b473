/*
 * Navigates the activity's parent controller up when invoked with a screen name.
 */
package com.zaldaVia.features.store

internal class NavigateUpAction(
    private val activity: DashboardActivity
) : (String?) -> Unit {
    override fun invoke(fromScreen: String?) {
        activity.parentNavController.navigateUp()
    }
}
