/*
 * Chooses where to go after a saved prescription is continued, based on which store screen
 * launched it.
 */
package com.zaldaVia.features.store

import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.StoreScreenLaunchSource

internal class SavedPrescriptionLaunchAction(
    private val activity: DashboardActivity
) : (String?) -> Unit {
    override fun invoke(fromScreen: String?) {
        when (fromScreen) {
            // When opened from ordering medicine, it moves forward to prescription upload, tagged
            // with that same source.
            StoreScreenLaunchSource.ORDER_MEDICINE.type -> {
                AppNav.UploadPrescription.navigate(activity, StoreScreenLaunchSource.ORDER_MEDICINE.type)
            }

            StoreScreenLaunchSource.UPLOAD_PRESCRIPTION.type -> {
                // Writing launch_from into the previous entry before popping lets that screen read
                // its source after it returns to the top.
                activity.parentNavController.previousBackStackEntry?.savedStateHandle?.set(
                    "launch_from", fromScreen
                )
                activity.parentNavController.popBackStack()
            }

            else -> {
                activity.parentNavController.navigateUp()
            }
        }
    }
}
