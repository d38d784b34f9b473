/*
 * Chooses the next step when money transfer is tapped: a user whose stored KYC level equals full
 * KYC continues to UPI setup, and anyone else gets the dashboard's KYC bottom sheet.
 */
package com.zaldaVia.features.services.view

import android.content.Context
import com.zaldaVia.enums.KycLevel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.getUserKycLevel

internal class TransferMoneyKycAction(
    private val appUtils: AppUtils,
    private val onContinueUpiSetup: () -> Unit,
    private val context: Context
): () -> Unit {
    override fun invoke() {
        if (getUserKycLevel(appUtils.userPreferences) == KycLevel.FULL_KYC.toString()) {
            onContinueUpiSetup()
        } else {
            (context as DashboardActivity).showKycBottomSheet.value = true
        }
    }
}
