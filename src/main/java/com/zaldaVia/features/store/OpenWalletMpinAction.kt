/*
 * Launches the wallet MPIN activity through the activity's mPinLauncher with is_verify_api set to
 * true, then closes the sheet.
 */
package com.zaldaVia.features.store

import android.content.Intent
import com.zaldaVia.features.transfermoney.view.upi.WalletMpinActivity

internal class OpenWalletMpinAction(
    private val activity: DashboardActivity,
    private val closeBottomSheet: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Any result comes back through mPinLauncher's registered callback, not through this
        // action.
        activity.mPinLauncher.launch(
            Intent(
                activity,
                WalletMpinActivity::class.java
            ).apply {
                putExtra("is_verify_api", true)
            }
        )
        closeBottomSheet()
    }
}
