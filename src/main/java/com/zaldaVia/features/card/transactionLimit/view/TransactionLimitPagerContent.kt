/*
 * Renders the page-th transaction-limit preference and keeps a shared list of pending edits.
 * invoke looks up the preference for the page and passes it to TransactionLimitPagerItem. It also
 * passes a change callback that adds entries to or removes them from changedValueList. The item
 * receives that same list and the error map.
 */
package com.zaldaVia.features.card.transactionLimit.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.accompanist.pager.PagerScope
import com.zaldaVia.model.PaymentLimitPreference
import com.zaldaVia.model.PreferenceByType

internal class TransactionLimitPagerContent(
    private val paymentLimitResponse: List<PaymentLimitPreference>,
    private val changedValueList: SnapshotStateList<PreferenceByType>,
    private val allTransactionErrors: MutableMap<Pair<Int, String>, String>
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        // page must be a valid index into paymentLimitResponse, or this throws
        // IndexOutOfBoundsException.
        val paymentItem = paymentLimitResponse[page]
        TransactionLimitPagerItem(
            paymentItem,
            // Keeps only edited preferences that differ from the stored value and stay within the maximum
            { changedPreference ->
                val selectedItem = changedValueList.filter {
                    // Entries match on key and type together, so the same key under another type
                    // is a separate pending change; only the first match is examined below.
                    it.preferenceKey == changedPreference.preferenceKey && it.preferenceType == changedPreference.preferenceType
                }
                if (selectedItem.isNotEmpty()) {
                    // This reads the stored entry's fields rather than changedPreference's, so an
                    // edit that equals the original value is dropped from the pending list.
                    if (selectedItem[0].editedValue == selectedItem[0].preferenceValue) {
                        changedValueList.remove(selectedItem[0])
                    } else {
                        // Null or non-numeric strings parse to 0: edited "1500" with max "1000" is
                        // removed, and a missing max makes any positive edit exceed it.
                        val editedValue = selectedItem[0].editedValue?.toLongOrNull() ?: 0L
                        val maxValue = selectedItem[0].maxValue?.toLongOrNull() ?: 0L
                        if (editedValue > maxValue) {
                            changedValueList.remove(selectedItem[0])
                        }
                    }
                } else {
                    val editedValue = changedPreference.editedValue?.toLongOrNull() ?: 0L
                    val maxValue = changedPreference.maxValue?.toLongOrNull() ?: 0L
                    // A new entry is added only within the limit, e.g. edited "500" against max
                    // "1000"; an edit equal to the max also passes.
                    if (editedValue <= maxValue) {
                        changedValueList.add(changedPreference)
                    }
                }
            },
            changedValueList,
            page,
            allTransactionErrors
        )
    }
}
