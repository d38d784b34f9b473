/*
 * Walks the changed list once and compares each edited value with its stored value. For each
 * differing entry, it either copies the entry or shows a popup naming the limit. The sheet opens
 * only if no popup was shown and at least one entry was copied.
 */
package com.zaldaVia.features.card.transactionLimit.view

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import com.zaldaVia.mobile.R
import com.zaldaVia.model.PreferenceByType
import com.zaldaVia.utils.DialogUtils
import java.util.ArrayList
import java.util.Locale

/**
 * Collects the changed limits and opens the payment limit sheet.
 * A changed limit left empty shows an error and blocks the sheet.
 */
class SetTransactionLimitSubmitAction(
    private val changedValueList: SnapshotStateList<PreferenceByType>,
    private val openSheet: (WalletBottomSheet) -> Unit,
    private val onBackPressed: () -> Unit,
    private val closeSheet: () -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val changedSelectedPrefList: MutableList<PreferenceByType> = ArrayList()
        var allLimitSet = true
        
        for (pref in changedValueList) {
            // Unchanged entries are skipped, so a list with no edits opens nothing.
            if (pref.editedValue != pref.preferenceValue) {
                // Example: editedValue "500" against preferenceValue "300" is copied, while an
                // empty editedValue against "300" takes the error branch.
                if (pref.editedValue != null && pref.editedValue?.isNotEmpty() == true) {
                    val preferenceType = pref.preferenceType
                    val key = pref.preferenceKey
                    val selectedOption = pref.editedValue
                    // The copy carries only type, key and edited value, with isEdited set to true.
                    changedSelectedPrefList.add(
                        PreferenceByType(preferenceType = preferenceType, preferenceKey = key, editedValue = selectedOption, isEdited = true)
                    )
                } else {
                    // One empty limit blocks the sheet, but the loop continues, so each empty
                    // limit gets its own popup.
                    allLimitSet = false
                    // The context must be a DashboardActivity, or this cast throws.
                    DialogUtils.showBottomPopUp(
                        context as DashboardActivity,
                        String.format(Locale.getDefault(), context.getString(R.string.error_message_empty_limit), pref.displayName)
                    )
                }
            }
        }
        
        if (allLimitSet && changedSelectedPrefList.isNotEmpty()) {
            openSheet(
                WalletBottomSheet.SetTransactionPaymentLimitSheet(
                    "PaymentLimit",
                    changedSelectedPrefList,
                    onBackPressed,
                    closeSheet
                )
            )
        }
    }
}
