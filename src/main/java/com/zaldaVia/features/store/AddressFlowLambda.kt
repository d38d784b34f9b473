/*
 * Composable body for a navigation destination that ignores its back stack entry and renders
 * DPAddressFlow, passing a callback that steps the activity's parent nav controller back.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.dhaniplus.ui.DPAddressFlow

class AddressFlowLambda(
    private val activity: DashboardActivity
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        DPAddressFlow(AddressFlowNavigateUpLambda(activity))
    }
}
