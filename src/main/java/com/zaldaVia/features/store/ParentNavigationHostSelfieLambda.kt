/*
 * Composable destination body that ignores its back stack entry and renders DPSelfieScreenFlow,
 * passing a SelfieNavigateUpLambda built on the activity as its callback.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.dhaniplus.ui.DPSelfieScreenFlow

class ParentNavigationHostSelfieLambda(
    private val activity: DashboardActivity
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        DPSelfieScreenFlow(SelfieNavigateUpLambda(activity))
    }
}
