package com.zaldaVia.features.store

/**
 * Going up from card details flags the Raltevo wallet as the selection.
 */
internal class NavigateUpFromCardDetails(private val activity: DashboardActivity):() -> Unit {
    override fun invoke() {
        activity.parentNavController.previousBackStackEntry?.savedStateHandle?.set(
            "is_raltevo_wallet_selected",
            true
        )
        activity.parentNavController.popBackStack()
    }
}
