/*
 * Pops the activity's parent navigation back stack when called with no arguments.
 */
package com.zaldaVia.features.store

internal class PopBackStackAction(
    private val activity: DashboardActivity
) : () -> Unit {
    override fun invoke() {
        activity.parentNavController.popBackStack()
    }
}
