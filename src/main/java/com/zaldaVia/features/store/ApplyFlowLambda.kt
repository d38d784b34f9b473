/*
 * Composable destination body that ignores its back stack entry and renders DPApplyFlow, passing a
 * callback that steps the activity's parent nav controller back.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.dhaniplus.ui.DPApplyFlow

class ApplyFlowLambda(
    private val activity: DashboardActivity
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        DPApplyFlow(ApplyFlowNavigateUpLambda(activity))
    }
}
