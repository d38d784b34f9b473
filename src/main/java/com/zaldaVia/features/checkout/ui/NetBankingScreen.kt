/*
 * Shows a searchable list of net-banking options and hands back the one the user picks.
 * NetBankingScreen decodes the bank list once into a remembered NetBankingScreenState. On each
 * recomposition it filters that list by the search query and renders one selectable row per bank.
 * A row's selection callback stores the chosen option and enables the continue button, and
 * pressing the button passes the stored option to onBankSelected.
 */
package com.zaldaVia.features.checkout.ui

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
import androidx.compose.runtime.mutableStateOf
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
import com.zaldaVia.features.store.model.StorePaymentOptions
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Takes the encoded bank list and the back and selection callbacks. All other screen state lives
 * in the object from rememberStoreNetBankingScreenState, so it survives recomposition.
 */
@Composable
fun NetBankingScreen(allBankList: String, onBackPressed: () -> Unit, onBankSelected: (StorePaymentOptions?) -> Unit) {
    val netBankingScreenState: NetBankingScreenState = rememberStoreNetBankingScreenState()
    // Counter that is incremented after loading. The list scope reads it, so Compose refreshes the
    // list once the banks arrive.
    val bankListVersion = remember { mutableStateOf(0) }

    // allBankList arrives URL-encoded JSON array of bank options
    LaunchedEffect(key1 = true) {
        // The effect is keyed on a constant, so this parse runs once when the screen enters
        // composition, not on every recomposition. Gson throws if the decoded text is not valid
        // JSON.
        val bankOptions: Array<StorePaymentOptions> =
            Gson().fromJson(
                URLDecoder.decode(allBankList, StandardCharsets.UTF_8.name()),
                Array<StorePaymentOptions>::class.java
            )
        // Appends to bankList, which starts empty in a fresh state, so after the single load it
        // holds exactly the decoded options.
        netBankingScreenState.bankList.addAll(bankOptions.toList())
        bankListVersion.value++
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(parseColor("#FFFFFF")),
        verticalArrangement = Arrangement.Top
    ) {
        StoreCommonHeader(
            stringResource(id = R.string.search_all_banks).uppercase(),
            { onBackPressed() }
        )
        RenderText(
            text = stringResource(id = R.string.select_your_bank_text),
            startPadding = 19.dp,
            topPadding = 16.dp,
            bottomPadding = 16.dp,
            style = TextStyle(
                color = colorResource(id = R.color.category_title),
                fontSize = 14.sp,
                fontFamily = nunito700
            )
        )
        OrderListSearchItem(
            stringResource(id = R.string.search_by_bank_name),
            netBankingScreenState.searchOrderQuery.value,
            { netBankingScreenState.updateSearchQuery(it) }) {
        }
        // weight(1f) gives the list all the height left after the header, title and search field,
        // which keeps the footer below it.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Matching is a case-insensitive substring test in the default locale. For example,
            // "hd" matches "HDFC Bank". A bank with a null title counts as empty text, so it shows
            // only while the query is empty.
            // Reading the version here makes the list refresh once the banks are loaded.
            bankListVersion.value
            val orderList: List<StorePaymentOptions> =
                if (netBankingScreenState.searchOrderQuery.value.isEmpty()) netBankingScreenState.bankList else netBankingScreenState.bankList.filter {
                    (it.displayTitle?.lowercase(Locale.getDefault())
                        ?: "").contains(
                        netBankingScreenState.searchOrderQuery.value.lowercase(
                            Locale.getDefault()
                        )
                    )
                }
            // Copies the result, so the shown list is a separate list even when the query is empty
            // and orderList is bankList itself.
            netBankingScreenState.filteredBankList = ArrayList(orderList)
            // Each row gets the current selection so it can show its own state. Its callback sets
            // the continue flag to isSelected and stores the tile, or sets the selection to null
            // when the row is deselected.
            itemsIndexed(netBankingScreenState.filteredBankList) { index, paymentTiles ->
                MorePaymentOptionItem(
                    selectedPaymentOptions = netBankingScreenState.selectPaymentOption.value,
                    paymentType = PharmacyPaymentType.TYPE_ONLINE.type,
                    paymentOption = paymentTiles,
                    startPadding = 16.dp,
                    topPadding = 0.dp,
                    onPaymentOptionSelected = { paymentTile, isSelected ->
                        netBankingScreenState.isContinueButtonEnabled.value = isSelected
                        if (isSelected) netBankingScreenState.selectPaymentOption.value = paymentTile else netBankingScreenState.selectPaymentOption.value =
                            null
                    },
                    imagePlaceHolderId = R.drawable.ic_bank_logo
                )
            }
        }
        Column(
            verticalArrangement = Arrangement.Bottom
        ) {
            CustomDivider(Modifier.fillMaxWidth(), 1.dp)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.white)),
                horizontalArrangement = Arrangement.Start
            ) {
                // The enabled flag mirrors the last row callback, so the button is active only
                // while a bank is selected.
                ContinueButtonTile(
                    stringResource(id = R.string.select), netBankingScreenState.isContinueButtonEnabled.value, Modifier.padding(10.dp)
                ) {
                    // Passes whatever option is stored at the moment of the press and leaves what
                    // happens next to the caller.
                    onBankSelected(netBankingScreenState.selectPaymentOption.value)
                }
            }
        }
    }
}

/**
 * Wraps a new NetBankingScreenState in remember, so one instance is kept while the caller stays in
 * composition and every read above sees the same lists and flags.
 */
@Composable
fun rememberStoreNetBankingScreenState() = remember {
    NetBankingScreenState()
}
