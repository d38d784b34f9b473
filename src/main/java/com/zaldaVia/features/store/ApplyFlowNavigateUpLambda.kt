/*
 * Callback that moves the activity's parent nav controller up one destination.
 */
package com.zaldaVia.features.store

class ApplyFlowNavigateUpLambda(
    private val activity: DashboardActivity
) : () -> Unit {
    override fun invoke() {
        activity.parentNavController.navigateUp()
    }
}
