package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState
import com.zaldaVia.features.transfermoney.viewmodel.ContactListViewModel
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel
import com.zaldaVia.intf.ContactsQuery
import com.zaldaVia.model.ContactInfo
import com.zaldaVia.model.StickyListItem
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

fun Modifier.customTabIndicatorOffset(
    currentTabPosition: TabPosition,
    tabWidth: Dp
) = composed(
    inspectorInfo = {
        name = "customTabIndicatorOffset"
        value = currentTabPosition
    }
) {
    val currentTabWidth by animateDpAsState(
        tabWidth,
        tween(
            durationMillis = 250,
            easing = FastOutSlowInEasing
        )
    )
    // Centers the indicator of the given width inside the current tab
    val indicatorOffsetMiddle by animateDpAsState(
        ((currentTabPosition.right + currentTabPosition.left) - tabWidth) / 2,
        tween(
            durationMillis = 250,
            easing = FastOutSlowInEasing
        )
    )

    // BottomStart anchoring makes the offset count from the row's left edge. For a tab spanning 0
    // to 100.dp with width 40.dp, the indicator starts at 30.dp.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffsetMiddle)
        .width(currentTabWidth)
}

@SuppressLint("FrequentlyChangedStateReadInComposition")
fun Modifier.drawListInitial(
    state: LazyListState,
    items: List<StickyListItem>,
    initialFactory: @Composable BoxScope.(Char?) -> Unit
): Modifier = composed {
    var lastItem: Char? = null
    // Draws an initial at the first visible item of each initial group
    state.layoutInfo.visibleItemsInfo.forEachIndexed { i, itemInfo ->
        if (items.size > itemInfo.index) {
            val currentItem = items[itemInfo.index].initial
            if (currentItem != lastItem) {
                val initialItem = items.getOrNull(itemInfo.index + 1)?.initial
                val offsetY = with(LocalDensity.current) { itemInfo.offset.toDp() }
                // For the first visible row, when the next row has the same initial, the initial
                // is drawn without a shift so it stays pinned at the top. Otherwise it follows the
                // row's scroll offset and slides away with its group's last row.
                val offSetYModifier =
                    if (i == 0 && currentItem == initialItem) Modifier
                    else Modifier.offset(0.dp, offsetY)
                Box(modifier = offSetYModifier) {
                    if (currentItem != null) {
                        initialFactory(currentItem)
                    }
                }
                lastItem = currentItem
            }
        }
    }

    this
}

// Keeps contacts whose names are longer than two characters, drops duplicates and
// capitalizes the first letter of each name
fun generateListItems(value: List<ContactInfo>): List<ContactInfo> {
    val filterList = value.filter { it.name?.length?.let { it1 -> it1 > 2 } ?: false }
    // Duplicates are removed before capitalizing, so entries that differ only in the case of the
    // first letter both remain.
    val newList = filterList.distinct()
    return newList.map { cur ->
        val res = cur.copy(name = cur.name?.replaceFirstChar {
            // Locale.ROOT keeps the result independent of the device language.
            if (it.isLowerCase()) it.titlecase(
                Locale.ROOT
            ) else it.toString()
        })
        res
    }
}

fun getContactList(
    searchTxt: MutableState<String>,
    contactViewModel: ContactListViewModel,
    context: Context
) {
    // A search term is percent-encoded and appended to the filter URI. An empty term queries all
    // contacts with the plain selection.
    val contentUri: Uri =
        if (searchTxt.value.isEmpty())
            ContactsQuery.CONTENT_URI
        else
            Uri.withAppendedPath(ContactsQuery.FILTER_URI, Uri.encode(searchTxt.value))

    val selection: String = if (searchTxt.value.isEmpty())
        ContactsQuery.SELECTION
    else
        ContactsQuery.FILTER_SELECTION

    contactViewModel.getContactList(
        uri = contentUri,
        selection = selection,
        context = context
    )
}

@Composable
private fun walletGroupBottomSheetState(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    appUtils: AppUtils,
    viewModel: TransferMoneyViewModel,
    contactViewModel: ContactListViewModel,
    coroutineScope: CoroutineScope,
    retrofitUtils: RetrofitUtils
): SendMoneyToContactBottomSheetState {
    // Keyed only on the two view models, so a new context, scope or lifecycle owner alone reuses
    // the earlier state.
    return remember(viewModel, contactViewModel) {
        SendMoneyToContactBottomSheetState(
            context,
            lifecycleOwner,
            appUtils,
            viewModel,
            contactViewModel,
            coroutineScope,
            retrofitUtils
        )
    }
}
