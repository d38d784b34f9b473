/*
 * Skip handler for the stocks sheet: passes the wallet MPIN opener to the activity's
 * wallet-session check.
 */
package com.zaldaVia.features.store

internal class CheckWalletSessionAction(
    private val activity: DashboardActivity,
    private val closeBottomSheet: () -> Unit
) : () -> Unit {
    override fun invoke() {
        activity.checkWalletSessionNavigate(OpenWalletMpinAction(activity, closeBottomSheet))
    }
}
