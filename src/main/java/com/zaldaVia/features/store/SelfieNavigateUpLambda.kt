/*
 * A callback that moves the activity's parent nav controller up on each call.
 */
package com.zaldaVia.features.store

internal class SelfieNavigateUpLambda(
    private val activity: DashboardActivity,
) : () -> Unit {
    override fun invoke() {
        activity.parentNavController.navigateUp()
    }
}
