/*
 * Builds the product filter sheet for store discovery as a chain of composables, from FilterScreen
 * down to single rows, chips and a price slider. The selection lives in two places. FilterScreen
 * keeps a remembered mirror of the view model's committed filters. FiltersView keeps a draft list
 * that every toggle and slider move edits. Nothing reaches the view model until Done or Clear is
 * pressed, and Done also sends an analytics event built from the draft. Close discards the draft
 * and refills the mirror from the view model, so the next commit starts from what was last
 * applied.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.material.ExperimentalMaterialApi
import com.zaldaVia.common.ComposeUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.RangeSlider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.features.store.api.response.PriceFilter
import com.zaldaVia.features.store.api.response.SelectableFilter
import com.zaldaVia.features.store.api.response.SubCategoryFilter
import com.zaldaVia.features.store.theme.brandFilterBorderColor
import com.zaldaVia.features.store.theme.buttonOrangeColor
import com.zaldaVia.features.store.theme.colorPrimary
import com.zaldaVia.features.store.theme.filterButtonBorderColor
import com.zaldaVia.features.store.theme.filterUnselectedColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.selectedFilterIndicatorShape
import com.zaldaVia.features.store.theme.sortMenuButtonColor
import com.zaldaVia.features.store.theme.sortTitleFontDefaultColor
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.mobile.R
import kotlin.math.roundToInt
import kotlin.jvm.internal.Ref
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext

/**
 * Connects the view model to FiltersView. The view model commits the selection, supplies the
 * product count and receives clear and apply requests. Every callback calls closeScreen first and
 * then updates the view model and the mirror list.
 */
@Composable
fun FilterScreen(
    screenTitle: String,
    initialSelected: String? = null,
    slugAndTitle: Pair<String, String>,
    viewModel: DiscoveryProductsViewModel = run {
        // Resolves the view model and observes its state with a remembered observer
        val context = LocalContext.current
        // The holder's element is set to a remembered false, and the remembered observer is given
        // this holder when it is created.
        val isLoaderShown = Ref.BooleanRef()
        isLoaderShown.element = remember { false }
        // Remembered, so every recomposition of the default argument gets back the same observer
        // instance. LiveData ignores a repeated observe call with the same observer and owner, so
        // it is not registered twice.
        val observer = remember { ComposeUtils.createObserver(context, isLoaderShown) }
        val baseViewModel: BaseViewModel = koinViewModel<DiscoveryProductsViewModel>()
        baseViewModel.noNetWorkErrorEvent.observe(LocalLifecycleOwner.current, observer)
        baseViewModel as DiscoveryProductsViewModel
    },
    closeScreen: () -> Unit,
) {
    // Read directly rather than observed, so a later change to the list does not by itself
    // recompose this screen.
    val filterList = viewModel.filterList
    // A snapshot of the committed selection, copied into a state list once per composition. It is
    // refreshed only by the apply and close callbacks below, never by the view model on its own.
    val selectedFilters = remember {
        viewModel.selectedFilters.value?.toList().orEmpty().toMutableStateList()
    }

    // The observed search result supplies the product count shown in the button row. While no
    // result has arrived, the count is null and the count text stays empty.
    val productsCountState = viewModel.searchResult.observeAsState()
    // Looked up from the root scope a single time and kept across recompositions.
    val analyticsHelper = remember {
        GlobalContext.get().scopeRegistry.rootScope.get<AnalyticsHelper>()
    }
    FiltersView(
        screenTitle = screenTitle,
        filters = filterList,
        selectedFilters = selectedFilters,
        onClearFilter = {
            closeScreen()
            viewModel.clearFilters()
            selectedFilters.clear()
        },
        onApplyFilter = { selectedFiltersParam ->
            closeScreen()
            viewModel.setSelectedFilters(selectedFiltersParam)
            selectedFilters.clear()
            selectedFilters.addAll(viewModel.selectedFilters.value?.toList().orEmpty())
            val clevertapData: HashMap<String, String> = hashMapOf()
            if (initialSelected == "category") {
                // Joins every category slug with ", " and then drops the trailing two characters.
                // For example, the slugs "men" and "shoes" give "men, shoes, ", which becomes
                // "men, shoes". With no category chosen, the value is an empty string.
                var values = ""
                selectedFiltersParam.filter { it.type == "category" }.forEach {
                    values += "${it.slug}, "
                }
                clevertapData["categories"] = values.dropLast(2)
                clevertapData["slug"] = slugAndTitle.first
                analyticsHelper.trackCleverTap(
                    "store_category_filter_button",
                    clevertapData
                )
            } else {
                // Taken for any initialSelected other than "category", including null. Entries
                // whose type matches none of the four strings are left out of the event.
                var brandValues = ""
                var categoryValues = ""
                var discountValues = ""
                var priceValues = ""
                selectedFiltersParam.forEach {
                    when (it.type) {
                        "brands" -> {
                            brandValues += "${it.slug}, "
                        }
                        "category" -> {
                            categoryValues += "${it.slug}, "
                        }
                        "price" -> {
                            // The price and deal entries append both ends of their data pair
                            // without a trailing separator. For example, a PriceFilter with data
                            // 100 to 500 adds "100, 500", and a missing pair adds "null, null".
                            priceValues += "${it.data?.first}, ${it.data?.second}"
                        }
                        "special_deals" -> {
                            discountValues += "${it.data?.first}, ${it.data?.second}"
                        }
                    }
                }
                // Only the brand and category strings end with a ", " separator, so only these two
                // are trimmed. Discount and price are stored as built.
                clevertapData["categories"] = categoryValues.dropLast(2)
                clevertapData["brands"] = brandValues.dropLast(2)
                clevertapData["discount"] = discountValues
                clevertapData["price"] = priceValues
                clevertapData["slug"] = slugAndTitle.first
                analyticsHelper.trackCleverTap(
                    "store_filter_button",
                    clevertapData
                )
            }
        },
        onCloseClicked = {
            closeScreen()
            selectedFilters.clear()
            selectedFilters.addAll(viewModel.selectedFilters.value?.toList().orEmpty())
        },
        initialSelectedItem = initialSelected,
        productCount = productsCountState.value?.totalItems
    )
}

/**
 * Holds the working draft of the selection and hands it to its three parts: the heading, the list
 * of filter groups and the buttons. Toggles change only the draft. The draft is passed up only
 * when Done is pressed.
 */
@Composable
fun FiltersView(
    screenTitle: String,
    modifier: Modifier = Modifier,
    filters: List<SubCategoryFilter>,
    selectedFilters: List<SelectableFilter>,
    onClearFilter: () -> Unit,
    onApplyFilter: (List<SelectableFilter>) -> Unit,
    onCloseClicked: () -> Unit,
    initialSelectedItem: String?,
    productCount: Int?,
) {
    // Seeded from selectedFilters only on first composition. If selectedFilters changes
    // afterwards, the draft is not reseeded while this composable stays in composition.
    val localSelectedFilters = remember { selectedFilters.toMutableStateList() }
    Column(modifier = modifier) {
        FilterHeading(filterTitle = screenTitle, onCloseClicked = onCloseClicked)
        // The weight makes the filter list take the height left between the heading and the button
        // row.
        FiltersList(
            modifier = modifier.weight(1f),
            filters = filters,
            localListContains = {
                localSelectedFilters.contains(it)
            },
            localListChange = {
                if (localSelectedFilters.contains(it)) {
                    // Acts as a toggle that relies on SelectableFilter equality. An equal entry is
                    // removed, and anything else is appended.
                    localSelectedFilters.remove(it)
                } else {
                    localSelectedFilters.add(it)
                }
            },
            onRangeChange = {
                localSelectedFilters.removeAll { filter -> filter is PriceFilter }
                val range = it.run {
                    // Keeps at most one PriceFilter in the draft. Both slider ends are rounded:
                    // 99.6..500.2 becomes 100..500, stored with slug "100_500" and data 100 to
                    // 500.
                    start.roundToInt()..endInclusive.roundToInt()
                }
                localSelectedFilters.add(
                    PriceFilter(
                        slug = "${range.first}_${range.last}",
                        data = range.first to range.last
                    )
                )
            },
            previousRange = localSelectedFilters
                .find { it.type == "price" }?.data,
            initialSelectedItem = initialSelectedItem
        )

        // Whether the clear button shows depends on the committed selection passed in, not on the
        // draft. Picking filters in the sheet therefore does not reveal it.
        FilterButtonRow(
            onClearFilter = {
                onClearFilter()
                localSelectedFilters.clear()
            },
            onApplyFilter = {
                onApplyFilter(localSelectedFilters)
            },
            showClearButton = selectedFilters.isNotEmpty(),
            productCount = productCount,
        )
    }
}

/**
 * When initialSelectedItem is null, it shows the group titles on the left and the options of the
 * chosen group beside them. Otherwise it shows only the options of the preselected group. An empty
 * filter list gets a spacer, so the weighted slot still fills the space.
 */
@Composable
fun FiltersList(
    modifier: Modifier = Modifier,
    filters: List<SubCategoryFilter>,
    localListContains: (SelectableFilter) -> Boolean,
    localListChange: (SelectableFilter) -> Unit,
    onRangeChange: (ClosedFloatingPointRange<Float>) -> Unit,
    previousRange: Pair<Int, Int>?,
    initialSelectedItem: String?
) {
    if (filters.isNotEmpty()) {
        // The starting group is resolved only on first composition. Later taps on a title replace
        // the stored group.
        val selectedFilterType =
            remember { mutableStateOf(filters.getSelectedFilterType(initialSelectedItem)) }
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.Top
        ) {
            // Title tabs appear only when the sheet opened without a preselected group, so the
            // user cannot switch away from a preselected one.
            if (initialSelectedItem == null) {
                FilterTitleList(
                    filters = filters,
                    selectedItem = selectedFilterType.value,
                    changeSelectedItem = { selectedFilterType.value = it }
                )
            }
            FilterSubTitleList(
                filters = selectedFilterType.value,
                localListContains = localListContains,
                localListChange = localListChange,
                onRangeChange = onRangeChange,
                previousRange = previousRange
            )
        }
    } else {
        Spacer(modifier = modifier.fillMaxWidth())
    }
}

/**
 * Maps the opening type string to the first group of the matching subtype. An unknown string,
 * null, or a type the list does not contain all fall back to element 0. For example, "price" with
 * no TypePrice group returns the first group. Callers must pass a non-empty list, which
 * FiltersList checks.
 */
private fun List<SubCategoryFilter>.getSelectedFilterType(
    initialSelectedItem: String?
): SubCategoryFilter {
    return when (initialSelectedItem) {
        "category" -> {
            find { it is SubCategoryFilter.TypeCategory } ?: this[0]
        }
        "special_deals" -> {
            find { it is SubCategoryFilter.TypeDeal } ?: this[0]
        }
        "price" -> {
            find { it is SubCategoryFilter.TypePrice } ?: this[0]
        }
        "brands" -> {
            find { it is SubCategoryFilter.TypeBrand } ?: this[0]
        }
        null -> {
            this[0]
        }
        else -> {
            this[0]
        }
    }
}

@Composable
fun FilterSubTitleList(
    modifier: Modifier = Modifier,
    filters: SubCategoryFilter,
    localListContains: (SelectableFilter) -> Boolean,
    localListChange: (SelectableFilter) -> Unit,
    onRangeChange: (ClosedFloatingPointRange<Float>) -> Unit,
    previousRange: Pair<Int, Int>?,
) {
    // Brand, category and deal groups share the scrolling checkbox list. The price group uses the
    // range slider, and the category-tag group uses a chip grid.
    when (filters) {
        is SubCategoryFilter.TypeBrand,
        is SubCategoryFilter.TypeCategory,
        is SubCategoryFilter.TypeDeal,
        -> SelectableFilter(
            modifier = modifier,
            filters = filters,
            localListContains = localListContains,
            localListChange = localListChange,
        )

        is SubCategoryFilter.TypePrice -> {
            // A missing bound becomes 0, so a group with neither bound yields the range 0..0.
            val range = (filters.from?.toInt() ?: 0)..(filters.to?.toInt() ?: 0)
            val bottomDialogSliderRange = range.first.toFloat()..range.last.toFloat()
            // Restores the thumbs to the last chosen price from the draft. When no price is
            // chosen, the thumbs span the whole range.
            val prefRange = previousRange?.let {
                it.first.toFloat()..it.second.toFloat()
            }
            PriceSlider(
                range = bottomDialogSliderRange,
                selectedRange = prefRange ?: bottomDialogSliderRange,
                onRangeChange = onRangeChange
            )
        }

        is SubCategoryFilter.TypeCategoryTag -> SelectableGenderFilter(
            filters = filters,
            localListContains = localListContains,
            localListChange = localListChange
        )
    }
}

/**
 * Renders one tab per group, highlighting the one equal to selectedItem. IntrinsicSize.Max makes
 * the column as wide as its widest label.
 */
@Composable
fun FilterTitleList(
    modifier: Modifier = Modifier,
    filters: List<SubCategoryFilter>,
    selectedItem: SubCategoryFilter,
    changeSelectedItem: (SubCategoryFilter) -> Unit
) {
    Column(
        modifier
            .width(IntrinsicSize.Max)
            .background(color = filterUnselectedColor)
    ) {
        filters.forEachIndexed { index, it ->
            Column {
                // The label comes from the group's subtype, not from any text the group carries.
                val name = when (it) {
                    is SubCategoryFilter.TypeBrand -> {
                        stringResource(id = R.string.brand)
                    }
                    is SubCategoryFilter.TypeCategory -> {
                        stringResource(id = R.string.sub_category)
                    }
                    is SubCategoryFilter.TypeDeal -> {
                        stringResource(id = R.string.deal)
                    }
                    is SubCategoryFilter.TypePrice -> {
                        stringResource(id = R.string.price)
                    }
                    is SubCategoryFilter.TypeCategoryTag -> {
                        stringResource(id = R.string.gender)
                    }
                }
                ItemFilter(
                    name = name,
                    isSelected = it == selectedItem,
                    onClick = {
                        changeSelectedItem(it)
                    },
                )
                // Dividers go only between tabs, never after the last one.
                if (index != filters.lastIndex)
                    Divider(
                        color = sortTitleFontDefaultColor,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp),
                    )
            }
        }
    }
}

/**
 * Shows the title row with a close icon, followed by a one-dot-wide separator line.
 */
@Composable
fun FilterHeading(
    modifier: Modifier = Modifier,
    filterTitle: String,
    onCloseClicked: () -> Unit
) {
    Column {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = filterTitle,
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = 24.dp,
                    ),
                color = sortTitleFontDefaultColor,
                fontSize = 10.sp,
                fontFamily = nunito700
            )
            // The clickable comes before the padding, so the touch area includes the 24dp padding
            // around the icon.
            Image(
                painter = painterResource(id = R.drawable.ic_cancel_sort),
                contentDescription = "Close",
                modifier = Modifier
                    .wrapContentWidth()
                    .clickable(
                        onClick = onCloseClicked
                    )
                    .padding(
                        start = 24.dp, top = 24.dp,
                        end = 24.dp, bottom = 21.dp
                    )
            )
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(filterUnselectedColor)
                .align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * Shows the product count on the left with optional Clear Filters and Done buttons on the right. A
 * null count leaves the text empty.
 */
@Composable
fun FilterButtonRow(
    modifier: Modifier = Modifier,
    onClearFilter: () -> Unit,
    onApplyFilter: () -> Unit,
    showClearButton: Boolean,
    productCount: Int?,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(filterButtonBorderColor)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 27.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = productCount?.let { "$it Products" } ?: "",
                modifier = Modifier.weight(1f),
                fontSize = 10.sp,
                fontFamily = nunito600,
            )
            // Shared by both buttons. The border is drawn outside the clip and background that
            // TextButton adds, and it uses the same 5dp corner.
            val filterModifier = Modifier.border(
                1.dp,
                color = filterButtonBorderColor,
                shape = RoundedCornerShape(5.dp)
            )
            if (showClearButton) {
                TextButton(
                    modifier = filterModifier.clickable(
                        onClick = onClearFilter
                    ),
                    "Clear Filters",
                    Color.White,
                    Color.Black,
                    PaddingValues(10.dp)
                )
                Spacer(modifier = Modifier.width(10.dp))
            }
            TextButton(
                modifier = filterModifier.clickable(onClick = onApplyFilter),
                "Done",
                backgroundColor = buttonOrangeColor,
                textColor = Color.Black,
                paddingValues = PaddingValues(horizontal = 27.dp, vertical = 10.dp)
            )
        }
    }
}

/**
 * The clip comes before the background, so the fill follows the rounded corners. The padding comes
 * after it, so it sits inside the coloured area.
 */
@Composable
fun TextButton(
    modifier: Modifier,
    text: String,
    backgroundColor: Color,
    textColor: Color,
    paddingValues: PaddingValues,
) {
    Text(
        text = text, modifier = modifier
            .clip(RoundedCornerShape(5.dp))
            .background(backgroundColor)
            .padding(paddingValues),
        color = textColor,
        fontSize = 16.sp,
        fontFamily = nunito600,
        textAlign = TextAlign.Center,
    )
}

/**
 * A tab row with a 4dp indicator bar on its left edge, coloured only when the row is selected.
 */
@Composable
fun ItemFilter(
    modifier: Modifier = Modifier,
    name: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The minimum intrinsic height gives the row a definite height from its text. The indicator's
    // fillMaxHeight then matches that height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(if (isSelected) Color.White else filterUnselectedColor)
            .clickable(onClick = onClick)
            .padding(end = 9.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = modifier
                .fillMaxHeight()
                .width(4.dp)
                .clip(selectedFilterIndicatorShape)
                .background(
                    if (isSelected) colorPrimary else Color.Transparent
                )
        )
        Text(
            text = name,
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .padding(start = 13.dp, top = 17.dp, end = 0.dp, bottom = 14.dp),
            color = if (isSelected) colorPrimary else sortTitleFontDefaultColor,
            fontSize = 10.sp,
            fontFamily = nunito600
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The weighted spacer lets the row stretch to the full width while the text keeps its
        // natural width.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * A preview that toggles its own state on each click to show both tab looks.
 */
@Preview
@Composable
fun Preview_ItemFilter() {
    val selected = remember { mutableStateOf(false) }
    ItemFilter(
        name = "Categories",
        isSelected = selected.value,
        onClick = { selected.value = !selected.value }
    )
}

/**
 * A stateless slider: the thumbs move only if onRangeChange feeds a new selectedRange back in. In
 * this file, a drag replaces the draft PriceFilter, which comes back as previousRange and then as
 * selectedRange.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PriceSlider(
    modifier: Modifier = Modifier,
    range: ClosedFloatingPointRange<Float>,
    selectedRange: ClosedFloatingPointRange<Float>,
    onRangeChange: (ClosedFloatingPointRange<Float>) -> Unit
) {
    Column(
        modifier = modifier.padding(16.dp)
    ) {
        RangeSlider(
            value = selectedRange,
            onValueChange = onRangeChange,
            valueRange = range,
            colors = SliderDefaults.colors(
                thumbColor = sortMenuButtonColor,
                activeTrackColor = sortMenuButtonColor.copy(0.5f)
            )
        )
        // Shows the range minimum, the chosen span and the range maximum, each rounded and
        // prefixed with the currency symbol from resources.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            val rupeeSymbol = stringResource(id = R.string.rupee_symbol)
            Text(
                text = "$rupeeSymbol${range.start.roundToInt()}",
                color = sortMenuButtonColor
            )
            Text(
                text = "$rupeeSymbol${
                    selectedRange.start.roundToInt().toString() + " - " + rupeeSymbol +
                            selectedRange.endInclusive.roundToInt().toString()
                }",
                color = Color.Black
            )
            Text(
                text = "$rupeeSymbol${range.endInclusive.roundToInt()}",
                color = sortMenuButtonColor
            )
        }
    }
}

/**
 * Lays out one chip per option in a wrapping grid. A chip toggles its option through the same
 * callbacks the list uses.
 */
@Composable
fun SelectableGenderFilter(
    filters: SubCategoryFilter,
    localListContains: (SelectableFilter) -> Boolean,
    localListChange: (SelectableFilter) -> Unit,
) {
    val filterList = filters.filterList
    ChipVerticalGrid(
        modifier = Modifier.padding(start = 18.dp, end = 8.dp, top = 8.dp, bottom = 8.dp),
        spacing = 7.dp
    ) {
        filterList.forEach { filter ->
            val title = filter.title ?: return@forEach
            val selected = localListContains(filter)
            TextChip(
                isSelected = selected,
                text = title,
                onChecked = { localListChange(filter) },
                selectedColor = brandFilterBorderColor
            )
        }
    }
}

/**
 * A lazily built list for groups with many options. Each row asks the draft whether it is selected
 * and toggles it on click.
 */
@Composable
fun SelectableFilter(
    modifier: Modifier = Modifier,
    filters: SubCategoryFilter,
    localListContains: (SelectableFilter) -> Boolean,
    localListChange: (SelectableFilter) -> Unit,
) {
    val filterList = filters.filterList
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = 12.dp)
    ) {
        items(filterList) { filter ->
            SelectableFilter(
                selectableFilter = filter,
                isSelected = localListContains(filter),
                onChanged = { localListChange(filter) }
            )
        }
    }
}

/**
 * The clickable comes before the padding, so the 12dp padding is part of the tap area. A missing
 * title is shown as an empty name.
 */
@Composable
fun SelectableFilter(
    modifier: Modifier = Modifier,
    selectableFilter: SelectableFilter,
    isSelected: Boolean,
    onChanged: () -> Unit,
) {
    FilterNameView(
        modifier.clickable(onClick = onChanged)
            .padding(12.dp),
        selectableFilter.title.orEmpty(),
        isSelected
    )
}
