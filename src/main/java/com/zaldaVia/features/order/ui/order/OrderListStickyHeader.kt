/*
 * Builds the top of the order list screen: a shared store header with back, search and cart
 * actions, then a white column holding a section title, a search field and the filter row. The
 * header text and the title show quotation wording only when orderLaunchType is
 * "pharmacy_quotation_order". The search field and the filter row both work through the shared
 * OrderListState, scope and launch type, so a search or filter change reloads the list with the
 * other value kept. The filters come from the current pagination value, which may be null.
 */
package com.zaldaVia.features.order.ui.order

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.api.response.OrderHistoryResponse
import com.zaldaVia.features.order.ui.states.OrderListState
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.mobile.R
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * OrderListStickyHeader - Order screen top header with order list filters.
 *
 * @param orderLaunchType
 * @param onBackPressed
 * @param screenState
 * @param context
 * @param scope
 */
class OrderListStickyHeader(
    private val orderLaunchType: String,
    private val onBackPressed: () -> Unit,
    private val screenState: OrderListState,
    private val context: Context,
    private val scope: CoroutineScope
) {

    /**
     * Content - Main view
     *
     */
    @Composable
    fun Content(lazyItemScope: LazyItemScope) {

        // fixme - resolve hardcoded value
        val header = if (orderLaunchType == "pharmacy_quotation_order") {
            // The quotation header is shown exactly as the resource text, with no case change.
            stringResource(id = R.string.quotation_orders)
        } else {
            // Any other launch type gets the generic orders text, upper-cased using the device's
            // default locale.
            stringResource(id = R.string.orders).uppercase(Locale.getDefault())
        }

        // The back action is remembered with onBackPressed as its key, so the same instance is
        // reused across recompositions until that callback changes. The search and cart actions
        // are created again on each recomposition, and the third argument is passed as null.
        StoreCommonHeader(
            header,
            remember(onBackPressed) { OrderListBackAction(onBackPressed) },
            null,
            OrderListSearchNavAction(context),
            OrderListCartNavAction(context)
        )

        // The column is only as tall as its children, spans the full width and sits on a white
        // background below the header.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(colorResource(id = R.color.white)),
            verticalArrangement = Arrangement.Top,
        ) {

            // fixme - resolve hardcoded value
            val title = if (orderLaunchType == "pharmacy_quotation_order") {
                // This is the quotation variant of the body title.
                stringResource(id = R.string.your_quotation_orders)
            } else {
                // Every other launch type falls back to the generic title.
                stringResource(id = R.string.your_orders)
            }


            /** Title - Text view to show body content titles */
            Text(
                text = title,
                modifier = Modifier.padding(
                    start = 19.dp, top = 12.dp, bottom = 8.dp
                ),
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts,
                textAlign = TextAlign.Center,
                style = TextStyle(letterSpacing = 1.sp),
            )


            // The field shows the query from screen state. Each edit goes to
            // OrderSearchQueryAction, which stores the text and reloads only when the field is
            // cleared. A submit goes to OrderSearchSubmitAction, which reloads only for non-empty
            // text. Both reloads reuse the current filterBy value.
            OrderListSearchItem(stringResource(id = R.string.search_for_items),
                screenState.searchOrderQuery.value,
                OrderSearchQueryAction(context, screenState, scope, orderLaunchType),
                OrderSearchSubmitAction(screenState, scope, orderLaunchType)
            )

            // Order filter list view
            OrderFilterListView(
                screenState.pagination.value?.filters,
                screenState,
                scope,
                context,
                orderLaunchType
            )
        }
    }
}
