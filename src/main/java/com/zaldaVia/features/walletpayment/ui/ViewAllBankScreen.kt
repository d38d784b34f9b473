/*
 * Shows a full-screen bank picker with a search field, a selectable list of payment options and a
 * bottom button that returns the choice. The bank list comes in as a string argument and is
 * decoded once into a remembered ViewAllBankScreenState. The search field writes the query through
 * that state. Each recomposition of the list derives filteredBankList from bankList and the query.
 * Toggling a row updates selectPaymentOption and isContinueButtonEnabled, which the bottom button
 * reads when it calls onBankSelected.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.gson.Gson
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.order.ui.order.OrderListSearchItem
import com.zaldaVia.features.order.ui.orderMedicine.ContinueButtonTile
import com.zaldaVia.features.order.ui.orderMedicine.CustomDivider
import com.zaldaVia.features.payment.model.PharmacyPaymentType
import com.zaldaVia.features.store.theme.Nunito700
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.mobile.R

import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * onBankSelected gets whatever selection is current when the button is pressed, which can be null.
 */
@Composable
fun ViewAllBankScreen(
    allBankList: String,
    onBackPressed: () -> Unit,
    onBankSelected: (WalletPaymentOptions?) -> Unit,
) {

    val state = rememberSNBScreenState()
    // The constant key means decoding runs once, when the screen enters composition. A later
    // change to allBankList does not trigger it again.
    LaunchedEffect(key1 = true) {
        // The bank list arrives as URL-encoded JSON
        withContext(Dispatchers.IO) {
            // Gson maps each element of the decoded JSON array to a WalletPaymentOptions.
            val responseData = Gson().fromJson(
                URLDecoder.decode(allBankList, StandardCharsets.UTF_8.name()),
                Array<WalletPaymentOptions>::class.java
            )
            // addAll appends to bankList rather than replacing it. Because the effect runs only
            // once, the list is filled a single time per entry into composition.
            state.bankList.addAll(responseData.toList())
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = parseColor("#FFFFFF")),
        verticalArrangement = Arrangement.Top
    ) {
        StoreCommonHeader(
            title = stringResource(id = R.string.search_all_banks).uppercase(),
            onBackPressed = {
                onBackPressed.invoke()
            }
        )

        RenderText(
            text = stringResource(id = R.string.select_your_bank_text),
            topPadding = 19.dp,
            startPadding = 16.dp,
            endPadding = 16.dp,
            style = TextStyle(
                color = colorResource(id = R.color.category_title),
                fontSize = 14.sp,
                fontFamily = Nunito700
            )
        )

        // The field shows state.searchOrderQuery. Each keystroke therefore goes through
        // updateSearchQuery and re-runs the filter in the list below.
        OrderListSearchItem(
            hintText = stringResource(R.string.search_by_bank_name),
            text = state.searchOrderQuery.value,
            onTextChange = {
                state.updateSearchQuery(it)
            },
            onSearchClicked = {

            }
        )

        // weight(1f) lets the list take the space left in the column, which keeps the divider and
        // button at the bottom.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {

            // Case-insensitive filter on the bank's display title
            val itemList = if (state.searchOrderQuery.value.isEmpty()) {
                // An empty query shows every bank unfiltered.
                state.bankList
            } else {
                val resultList = ArrayList<WalletPaymentOptions>()
                for (bank in state.bankList) {
                    // Both sides are lowercased, so the query "nat" matches the title "National
                    // Bank". A bank with a null displayTitle produces null here, which is not
                    // equal to true, so it is excluded whenever a query is set.
                    if (bank.displayTitle?.lowercase(Locale.getDefault())
                            ?.contains(state.searchOrderQuery.value.lowercase(Locale.getDefault())) == true
                    ) {
                        resultList.add(bank)
                    }
                }
                resultList
            }
            // The filtered list is stored in the state each time the list content is rebuilt, so
            // it always matches the current query.
            state.filteredBankList = itemList

            itemsIndexed(state.filteredBankList) { _, item ->
                MorePaymentOptionItem(
                    MorePaymentOptionItemData(
                        imagePlaceHolderId = R.drawable.ic_bank_logo,
                        selectedPaymentOptions = state.selectPaymentOption.value,
                        paymentType = PharmacyPaymentType.TYPE_ONLINE.type,
                        paymentOption = item,
                        topPadding = 26.dp,
                        bottomPadding = 23.dp,
                        endPadding = 16.dp,
                        startPadding = 0.dp,
                        onPaymentOptionSelected = { item, selected ->

                            state.isContinueButtonEnabled.value = selected

                            if (selected) {
                                // The button's enabled flag follows the most recent toggle. For
                                // example, selecting bank A and then deselecting it leaves the
                                // button disabled and the selection null.
                                state.selectPaymentOption.value = item
                            } else state.selectPaymentOption.value = null

                        }
                    )
                )

            }
        }

        Column(
            verticalArrangement = Arrangement.Bottom,
        ) {
            CustomDivider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = 1.dp
            )

            Row(
                modifier = Modifier.fillMaxWidth()
                    .background(colorResource(id = R.color.white)),
                horizontalArrangement = Arrangement.Start

            ) {
                // Pressing the button hands the current selection to the caller. It cannot be
                // pressed while the last toggle was a deselect.
                ContinueButtonTile(
                    buttonText = stringResource(R.string.select),
                    isButtonEnabled = state.isContinueButtonEnabled.value,
                    modifier = Modifier.padding(10.dp),
                    onContinueClicked = {
                        onBankSelected.invoke(state.selectPaymentOption.value)
                    }
                )

            }

        }

    }
}

/**
 * remember keeps one ViewAllBankScreenState across recompositions. The state is dropped when the
 * caller leaves composition, because plain remember does not survive configuration changes.
 */
@Composable
fun rememberSNBScreenState(): ViewAllBankScreenState {
    return remember {
        ViewAllBankScreenState()
    }
}
