/*
 * Shows the saved-prescription screen for a back-stack entry, passing along its launch source and
 * pager index. Back and continue are handled by actions bound to the activity.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.zaldaVia.features.order.ui.orderMedicine.StoreSavedPrescriptionScreen

internal class SavedPrescriptionRouteContent(
   private val activity: DashboardActivity
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // A missing launch_from becomes an empty string, and a missing pager index becomes 0.
        StoreSavedPrescriptionScreen(
            launchFrom = entry.arguments?.getString("launch_from") ?: "",
            onBackPress = NavigateUpAction(activity = activity),
            onContinueClicked = SavedPrescriptionLaunchAction(activity = activity),
            horizontalPagerScrollIndex = entry.arguments?.getInt("my_upload_prescriptions_view_pager_index") ?: 0
        )
    }
}
