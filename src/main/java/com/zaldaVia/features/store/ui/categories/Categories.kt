/*
 * Builds the store's category screen. CategoriesScreen watches the view model's category result:
 * it shows a shimmer layout while loading, shows StoreCategoryView once a response arrives, and
 * passes error events to the shared store error handler. StoreCategoryView splits the width 30/70
 * between a menu column and a sub-category list. Both sides share one selected-index state and one
 * LazyListState, so a menu tap scrolls the list. The selected index is also stored on the hosting
 * DashboardActivity, then read back and cleared when the view is composed again, which reopens the
 * last chosen page.
 */
package com.zaldaVia.features.store.ui.categories

import androidx.compose.foundation.background
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.CategoriesResponse
import com.zaldaVia.features.store.api.response.Menu
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.features.store.utils.navigateToStoreCartScreen
import com.zaldaVia.features.store.utils.navigateToStoreSearchScreen
import com.zaldaVia.features.store.viewmodel.StoreCategoryViewModel
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

/**
 * Draws the left menu column; tapping a tile selects it by index, records it on the activity and
 * scrolls the shared sub-category list to the same index.
 */
@Composable
fun CategoriesMenuItems(
    scope: CoroutineScope,
    pagerState: MutableState<Int>,
    menu: List<Menu>,
    subCategoryListState: LazyListState,
    modifier: Modifier, notScrollOnce: () -> Unit
) {
    // Later cast to DashboardActivity, so this composable only works when hosted by that activity.
    val context = LocalContext.current
    val menuListState = rememberLazyListState()
    LazyColumn(state = menuListState) {
        itemsIndexed(menu) { index, item ->
            if (item.unselectedImagePath != null) {
                val isSelected = pagerState.value == index
                Box(
                    modifier = modifier
                        .size(104.dp)
                        .background(
                            if (isSelected) colorResource(id = R.color.white) else colorResource(
                                id = R.color.pharmacy_bg
                            )
                        )
                        .clickable {
                            LogUtils.info("Cat:", "Index value: " + index)
                            pagerState.value = index
                            val dashboardActivity = context as DashboardActivity
                            dashboardActivity.setSelectedPage(index)
                            // The callback runs before scrollToItem, so the flag it sets is
                            // already true when the list's scroll position changes.
                            scope.launch {
                                notScrollOnce.invoke()
                                subCategoryListState.scrollToItem(index)
                            }
                        }, contentAlignment = Alignment.Center,
                ) {
                    if (isSelected) {
                        // Keyed on Unit, this runs once each time the selected branch enters
                        // composition, either when this item becomes selected or when it scrolls
                        // back on screen while selected, and brings the tile into view.
                        LaunchedEffect(key1 = Unit) {
                            scope.launch {
                                menuListState.animateScrollToItem(pagerState.value)
                            }
                        }
                        // A 4dp bar along the leading edge, rounded only on its right corners,
                        // marks the selected tile.
                        Box(
                            modifier = modifier
                                .fillMaxHeight()
                                .width(4.dp)
                                .background(
                                    colorResource(id = R.color.blue_color),
                                    shape = RoundedCornerShape(
                                        topStart = 0.dp,
                                        topEnd = 15.dp,
                                        bottomEnd = 15.dp,
                                        bottomStart = 0.dp
                                    )
                                )
                        )
                    }
                    // The image swaps to selectedImagePath when the tile is selected; a missing
                    // title gives an empty content description.
                    RaltevoImage(
                        modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                            .padding(3.dp),
                        model = if (isSelected) item.selectedImagePath else item.unselectedImagePath,
                        contentDescription = item.title.orEmpty(),
                        contentScale = ContentScale.FillWidth,
                        alignment = Alignment.Center
                    )
                    Divider(
                        modifier = modifier.align(Alignment.BottomStart)
                    )
                }
            }
        }
    }
}

/**
 * Mirrors the loaded layout's 0.3/0.7 split: 15 tab placeholders on the left, and five
 * banner-plus-tile-row pairs on the right.
 */
@Composable
fun CategoriesMenuShimmerView() {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
        LazyColumn(modifier = Modifier.weight(0.3f)) {
            (1..15).forEach {
                item { CommonCategoriesTabShimmer() }
            }
        }
        LazyColumn(modifier = Modifier.weight(0.7f)) {
            (1..5).forEach {
                item { ImageShimmer() }
                item { SubcategoryItemShimmer() }
            }
        }
    }
}

@Composable
fun CategoriesScreen() {
    val context = LocalContext.current
    val baseViewModel = getStoreViewModel<StoreCategoryViewModel>()
    val viewModel = baseViewModel as StoreCategoryViewModel

    val appPref = get<AppPreferences>()
    val appUtils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()

    val showShimmer = remember { mutableStateOf(true) }
    // A null value, before the LiveData has emitted, renders nothing at all, not even the shimmer.
    viewModel.categoryData.observeAsState().value?.let {
        when (it) {
            is ApiResult.Loading -> {
                showShimmer.value = true
                CategoriesMenuShimmerView()
            }
            is ApiResult.Finished -> {
                // A Finished result with a null value also renders nothing.
                it.value?.let { response ->
                    showShimmer.value = false
                    StoreCategoryView(response)
                }
            }
        }
    }
    // Keying the effect on the error object means each new error is handled once, not on every
    // recomposition.
    viewModel.errorEvent.observeAsState().value?.let { onError ->
        LaunchedEffect(onError) {
            handleStoreApiError(onError, context, appUtils, appPref, retrofitUtils)
        }
    }
}

/**
 * Holds the selected page index and the sub-category list position for the loaded screen.
 */
@Composable
fun StoreCategoryView(
    response: CategoriesResponse?, modifier: Modifier = Modifier
) {
    // Starts at 0 on every fresh composition; a saved page from the activity overrides it below.
    val pageState = remember {
        mutableStateOf(0)
    }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // A remembered Boolean state shared by three lambdas: the menu click and the restore effect
    // set it true before scrolling the list, CategoryListView reads it through the first lambda
    // and clears it through the second.
    var isFirstLaunch by remember { mutableStateOf(true) }
    // Reopen the page that was selected before leaving the screen
    val lastPosition = (context as DashboardActivity).getSelectedPage()
    // Example: the user taps item 3, which stores 3 on the activity, and then leaves. On return,
    // pageState starts at 0, the effect sets it to 3, scrolls the list to 3 and clears the stored
    // value.
    lastPosition?.let {
        LaunchedEffect(key1 = Unit) {
            pageState.value = lastPosition
            listState.scrollToItem(lastPosition)
            (context as DashboardActivity).setSelectedPage(null)
            isFirstLaunch = true
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top
    ) {
        // The header's search and cart icons open the store search and cart screens.
        StoreCommonHeader(stringResource(id = R.string.pharmacy_tab_categories),
            onSearchIconClicked = { navigateToStoreSearchScreen(context) },
            onCartIconClicked = { navigateToStoreCartScreen(context) })

        // With no menu in the response, only the header is shown.
        response?.menu?.let { menuList ->
            Row(horizontalArrangement = Arrangement.Start) {
                Box(
                    modifier = modifier.weight(0.3f),
                    contentAlignment = Alignment.Center
                ) {
                    // The trailing lambda is the menu's notScrollOnce callback; it raises the
                    // shared flag before the tap-driven scroll.
                    CategoriesMenuItems(scope, pageState, menuList, listState, modifier) {
                        isFirstLaunch = true
                    }
                }
                // Gets the same pageState and listState as the menu, plus a getter and a clearer
                // for the shared flag.
                CategoryListView(
                    Modifier
                        .weight(0.7f)
                        .fillMaxWidth(),
                    menuList,
                    pageState,
                    listState,
                    {
                        isFirstLaunch
                    },
                    {
                        isFirstLaunch = false
                    })
            }
        }
    }
}

/** Placeholder of one category tab while the menu loads. */
@Composable
fun CommonCategoriesTabShimmer() {
    // Padding is applied before the clip, so the visible rounded shape is 70 − 2×6 = 58dp tall.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .padding(6.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(brush = shimmerConfigure()),
    )
}

/** Placeholder of a category's banner image. */
@Composable
fun ImageShimmer() {
    // With padding before the clip, the visible banner is 110 − 2×10 = 90dp tall.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(110.dp)
            .padding(10.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(brush = shimmerConfigure()),
    )
}

/** Placeholder of one row of three sub-category tiles. */
@Composable
fun SubcategoryItemShimmer() {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        repeat(3) {
            // Each tile's visible shape is 80 − 2×8 = 64dp square; SpaceEvenly spreads the three
            // tiles across the row.
            Spacer(
                modifier = Modifier
                    .size(80.dp)
                    .padding(8.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(brush = shimmerConfigure()),
            )
        }
    }
}
