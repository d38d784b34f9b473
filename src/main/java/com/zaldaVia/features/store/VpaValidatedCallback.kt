/*
 * Returns a validated VPA to the previous screen and pops the parent back stack. Unvalidated
 * results are ignored and leave the screen open.
 */
package com.zaldaVia.features.store

class VpaValidatedCallback(private val activity: DashboardActivity):(String,Boolean) -> Unit{
    override fun invoke(vpa: String, isVpaValidated: Boolean) {
        if (isVpaValidated) {
            activity.parentNavController.previousBackStackEntry?.savedStateHandle?.set("is_vpa_validated", true)
            activity.parentNavController.previousBackStackEntry?.savedStateHandle?.set("vpa_address", vpa)
            activity.parentNavController.popBackStack()
        }
    }
}
