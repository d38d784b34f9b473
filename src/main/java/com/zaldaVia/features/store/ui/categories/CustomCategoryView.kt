/*
 * Draws a scrolling list of store menu sections, each with a title header and a three-column grid
 * of sub-category images. Tapping an image logs an analytics event and, when the image has a
 * redirect URL, passes it to handleClickEvent. CategoryListView watches the LazyListState, finds
 * the item that covers the most of the viewport, and writes that item's index into the caller's
 * pageState. While the caller reports a first launch, an index change is not written;
 * firstLaunchDone is called instead. Each MenuItem keeps its own dialog flag, which the
 * handleClickEvent callback sets to show WalletActiveDialog.
 */
package com.zaldaVia.features.store.ui.categories

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.api.response.Children
import com.zaldaVia.features.store.api.response.Menu
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.features.store.ui.common.PageGridItems
import com.zaldaVia.features.store.utils.WalletActiveDialog
import com.zaldaVia.features.store.utils.handleClickEvent
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.compose.get

@Composable
private fun CategoryLazyColumn(modifier: Modifier, menuList: List<Menu>, listState: LazyListState) {
    // The large bottom padding adds space below the last section, so the last sections can scroll
    // higher up the viewport.
    LazyColumn(modifier = modifier, state = listState, contentPadding = PaddingValues(bottom = 250.dp)) {
        // There is one lazy item per Menu, so an item index reported by getMostVisiblePage is also
        // the position in menuList.
        menuList.forEach { menuPage ->
            item {
                MenuItem(menuPage = menuPage)
            }
        }
    }
}

@Composable
fun CategoryListView(
    modifier: Modifier = Modifier,
    menuList: List<Menu>,
    pageState: MutableState<Int>,
    listState: LazyListState,
    isFirstLaunch: () -> Boolean,
    firstLaunchDone: () -> Unit,
) {
    // Keyed on listState, so the collector restarts only when a different state object is passed
    // in.
    LaunchedEffect(listState) {
        // snapshotFlow reads layoutInfo again whenever scrolling changes it. distinctUntilChanged
        // drops repeats, so updateCurrentPage runs only when the dominant index changes. That
        // includes the first value and null when nothing is visible.
        snapshotFlow { listState.getMostVisiblePage()?.index }.distinctUntilChanged().collect {
            // isFirstLaunch is called on every emission, so the caller's current flag is used each
            // time.
            pageState.updateCurrentPage(isFirstLaunch(), it, firstLaunchDone)
        }
    }

    CategoryLazyColumn(modifier, menuList, listState)
}

@Composable
private fun MenuItem(modifier: Modifier = Modifier, menuPage: Menu) {
    // These dependencies come from Koin and are only forwarded to the click handlers below.
    val analyticsHelper = get<AnalyticsHelper>()
    val context = LocalContext.current
    val retrofitUtils = get<RetrofitUtils>()
    val appUtils = get<AppUtils>()
    val appPreferences = get<AppPreferences>()
    // Remembered per MenuItem, so each section's dialog is shown or hidden on its own.
    val showDialog = remember { mutableStateOf(false) }
    Column(modifier = modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(18.dp))
        Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
            Text(
                text = menuPage.title,
                modifier = modifier.align(Alignment.CenterVertically),
                color = colorResource(id = R.color.light_black_color),
                fontSize = 14.sp,
                fontFamily = nunito600
            )
            Divider(modifier = modifier
                .align(Alignment.CenterVertically)
                .padding(horizontal = 10.dp))
        }
        Text(
            text = menuPage.title,
            modifier = modifier.padding(top = 14.dp),
            color = colorResource(id = R.color.black),
            fontSize = 18.sp,
            fontFamily = nunito800
        )
    }
    // With null children, the section shows only its headers and no grid.
    menuPage.children?.let {
        PageGridItems(data = it, nColumns = 3) { item ->
            RaltevoImage(
                modifier = Modifier
                    .size(160.dp)
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        // The analytics event is sent on every tap, even when redirectUrl is null
                        // and nothing else happens.
                        trackSubCategoryPage(menuPage.title, item, analyticsHelper)
                        // A null title is passed to handleClickEvent as an empty string.
                        item.redirectUrl?.let { url ->
                            handleClickEvent(item.title ?: "",
                                item.redirectionType,
                                url,
                                context,
                                appUtils,
                                appPreferences,
                                analyticsHelper,
                                retrofitUtils) {
                                // This is the only place that sets the flag that
                                // WalletActiveDialog below reads.
                                showDialog.value = true
                            }
                        }
                    },
                model = item.imagePath,
                contentDescription = item.title.orEmpty(),
                placeholder = R.drawable.ic_raltevo_grey_rounded,
            )
        }
    }
    // This sits outside the Column, so one dialog is composed for each menu section.
    WalletActiveDialog(context, showDialog)
}

/**
 * Returns the visible item that occupies the largest part of the viewport;
 * on a tie the earlier item wins.
 */
private fun LazyListState.getMostVisiblePage() =
    layoutInfo.visibleItemsInfo.fold<LazyListItemInfo, LazyListItemInfo?>(null) { acc, itemInfo ->
        if (acc == null)
            // The first visible item is the starting candidate.
            itemInfo
        else {
            // Both items are clipped to the range from 0 to viewportEndOffset, so only their
            // on-screen parts are compared.
            val start1 = acc.offset.coerceAtLeast(0)
            val end1 =
                (acc.offset + acc.size).coerceAtMost(layoutInfo.viewportEndOffset)

            val start2 = itemInfo.offset.coerceAtLeast(0)
            val end2 =
                (itemInfo.offset + itemInfo.size).coerceAtMost(layoutInfo.viewportEndOffset)

            // Example with viewportEndOffset 1000: acc has offset -300 and size 800, so it is
            // visible from 0 to 500 (500 px). The next item has offset 500 and size 800, so it is
            // visible from 500 to 1000 (500 px). The two tie, and acc is kept.
            val intersection1 = end1 - start1
            val intersection2 = end2 - start2

            if (intersection1 >= intersection2)
                acc
            else
                itemInfo
        }
    }

fun trackSubCategoryPage(
    menuName: String,
    item: Children,
    analyticsHelper: AnalyticsHelper,
) {
    // The event name and these two property keys are what the analytics backend receives for a
    // sub-category tap.
    val properties: MutableMap<String, String> = HashMap()
    properties["category_clicked"] = menuName
    // A null title is sent as an empty string rather than leaving the key out.
    properties["subcategory_page_name"] = item.title.orEmpty()
    analyticsHelper.trackCleverTap("store_subcategory_page", properties)
}

/**
 * A null index, meaning no visible items, is ignored and state is left unchanged. While
 * isFirstLaunch is true, the index is discarded and firstLaunchDone is called instead. Only later
 * emissions are written into value.
 */
private fun MutableState<Int>.updateCurrentPage(
    isFirstLaunch: Boolean = false,
    currentIndex: Int?,
    firstLaunchDone: () -> Unit = {},
) {
    if (currentIndex == null)
        return
    if (isFirstLaunch) {
        firstLaunchDone()
    } else {
        value = currentIndex
    }
}
