/*
 * A back callback for order medicine that navigates up the activity's parent nav controller.
 */
package com.zaldaVia.features.store

class OrderMedicineNavigateUp(private val activity: DashboardActivity) : () -> Unit {

    override fun invoke() {
        activity.parentNavController.navigateUp()
    }

}
