/*
 * Renders the congratulation flow for a navigation destination. It ignores the back stack entry
 * and gives the flow a callback that navigates up the parent nav controller.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.zaldaVia.features.dhaniplus.ui.DPCongratulationFlow

internal class DPCongratulationContent(private val activity: DashboardActivity):(@Composable (NavBackStackEntry) -> Unit){
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        DPCongratulationFlow(
            NavigateUpFromDPCongratulation(activity)
        )
    }
}
