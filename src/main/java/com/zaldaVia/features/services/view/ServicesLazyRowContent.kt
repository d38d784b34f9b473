/*
 * Supplies the item builder for a Compose lazy row of due bills, turning each DueBill into an
 * ExtraSection card with null text shown as empty and a null amount as zero. Card width depends on
 * the list size. Taps go to a DueBillFetchOrNavigate handler built from the shared bill-strip
 * state, the view model and the activity.
 */
package com.zaldaVia.features.services.view

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.features.services.data.response.DueBill
import com.zaldaVia.features.store.DashboardActivity

internal class ServicesLazyRowContent(
    private val list: List<DueBill>,
    private val rowWidth: MutableState<Dp>,
    private val rowWidthMatchParent: MutableState<Dp>,
    private val billStripItem: MutableState<Recharge?>,
    private val billPaymentViewModel: BillPaymentViewModel,
    private val context: DashboardActivity,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(list) {
            var item = it
            // Rebuilds the item so that a present latestPaidBill has a non-null mode, with null
            // becoming empty. A null latestPaidBill stays null, and the click handler receives
            // this normalized copy.
            item = item.copy(latestPaidBill = item.latestPaidBill?.copy(mode = item.latestPaidBill?.mode.orEmpty()))
            // With two or more bills each card uses rowWidth. A single bill uses
            // rowWidthMatchParent instead.
            ExtraSection(
                icon = item.logo.orEmpty(),
                rechargeName = item.provider.orEmpty(),
                amount = item.amount.orZero(),
                consumerNo = item.consumerNumber.orEmpty(),
                dueDate = item.dueDate.orEmpty(),
                modifier = Modifier.width(if (list.size > 1) rowWidth.value else rowWidthMatchParent.value),
                onClick = DueBillFetchOrNavigate(item, billStripItem, billPaymentViewModel, context)
            )
        }
    }
}
