/*
 * Builds the rows of the due-summary LazyColumn: a brand-coloured summary header, a transaction
 * header, and then a body chosen by the view model's pagination event. The empty and
 * first-page-loading events each show one shared placeholder item. Any other event renders every
 * paged transaction and then a footer with the first transaction's interest notice or a spacer.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import com.zaldaVia.core.event.PaginationEvent
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusSpacerView
import com.zaldaVia.features.dpsummary.model.DueSummaryTransactionResponse
import com.zaldaVia.features.dpsummary.ui.screens.common.DPSummaryBottomSheet
import com.zaldaVia.features.dpsummary.ui.screens.state.DueSummaryState
import com.zaldaVia.features.dpsummary.viewmodel.RaltevoPlusTransactionViewModel
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

internal class DueSummaryListContent(private val raltevoPlusTransactionViewModel: RaltevoPlusTransactionViewModel,
                                                private val lazyCashbackTransactionItems: LazyPagingItems<DueSummaryTransactionResponse.CreditTransaction>,
                                                private var screenState:DueSummaryState,
                                                private val openSheet:(DPSummaryBottomSheet)-> Unit,
                                                private val context: Context):Function1<LazyListScope,Unit>{

    override fun invoke(lazyColumn: LazyListScope) {

        lazyColumn.item {
            val modifier = Modifier.background(colorResource(id = R.color.raltevo_brand_color))
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 4.dp)

            DueSummaryTopView(modifier,screenState,openSheet)
        }

        // The header gets the same pagination event that picks the body below.
        lazyColumn.item { TransactionTopView(raltevoPlusTransactionViewModel.paginationEvent.value) }

        when (raltevoPlusTransactionViewModel.paginationEvent.value) {
            // Both placeholder cases add exactly one item from DueSummaryScreenSingletons and no
            // transaction rows.
            PaginationEvent.EmptyList -> lazyColumn.item(content = DueSummaryScreenSingletons.emptyListItem)
            PaginationEvent.FirstPageLoading -> lazyColumn.item(content = DueSummaryScreenSingletons.loadingShimmerItem)
            else -> {
                // Any other event, including loading of later pages, adds itemCount rows. An entry
                // that has not loaded yet is null and renders nothing, though it keeps its index.
                // Reading an index also lets Paging load pages near it.
                lazyColumn.items(lazyCashbackTransactionItems.itemCount) { index ->
                    lazyCashbackTransactionItems[index]?.run {
                        // The last-item flag is true only at itemCount - 1; with 5 items, only
                        // index 4 gets true.
                        TransactionItem(this, index, index == lazyCashbackTransactionItems.itemCount - 1,context)
                    }
                }

                lazyColumn.item {
                    // The footer item is always added, but it stays blank while the list has no
                    // items.
                    if (lazyCashbackTransactionItems.itemCount > 0) {
                        // Only the first transaction's notice is shown. If row 0 is not loaded
                        // yet, or its notice is null, the spacer is shown.
                        val interestNotice = lazyCashbackTransactionItems[0]?.interestNotice

                        if (interestNotice != null) {
                            Text(
                                text = interestNotice,
                                modifier = Modifier.padding(start = 24.dp, end = 18.dp, top = 11.dp, bottom = 20.dp),
                                color = colorResource(R.color.one_freedom_grey),
                                fontSize = 9.sp,
                                fontFamily = nunito600)
                        } else {
                            RaltevoPlusSpacerView(value = 20.dp)
                        }
                    }
                }
            }
        }
    }
}
