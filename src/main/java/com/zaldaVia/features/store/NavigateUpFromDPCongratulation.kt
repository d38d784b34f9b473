/*
 * Leaves the congratulation flow by navigating up the parent nav controller.
 */
package com.zaldaVia.features.store

internal class NavigateUpFromDPCongratulation(private val activity: DashboardActivity): () -> Unit{
    override fun invoke() {
        activity.parentNavController.navigateUp()
    }
}
