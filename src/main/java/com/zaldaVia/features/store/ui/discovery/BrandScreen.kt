/*
 * Shows a brand filter panel for store discovery. BrandsScreen reads the brand options, the
 * applied filters and the search result from the shared view model and passes them to
 * TopBrandView. TopBrandView keeps its own working copy of the selection until Apply or Clear is
 * pressed. ChipVerticalGrid lays the brand chips out as a wrapping flow. Applying pushes the
 * selection into the view model, reloads the local list from it and logs the chosen brand slugs
 * with the screen slug. Closing drops pending choices by reloading from the view model.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.store.api.response.BrandFilter
import com.zaldaVia.features.store.api.response.SelectableFilter
import com.zaldaVia.features.store.api.response.StoreProductSearchResponse
import com.zaldaVia.features.store.api.response.SubCategoryFilter
import com.zaldaVia.features.store.theme.brandFilterBorderColor
import com.zaldaVia.features.store.theme.brandFilterTextColor
import com.zaldaVia.features.store.theme.colorPrimary
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.mobile.R
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun BrandsScreen(closeScreen: () -> Unit, slugAndTitle: Pair<String, String>) {
    val discoveryProductsViewModel: DiscoveryProductsViewModel = koinViewModel()
    val analyticsHelper: AnalyticsHelper = koinInject()

    val searchResult by discoveryProductsViewModel.searchResult.observeAsState()
    // Seeded from the view model once; remember keeps it across recompositions, so it only changes
    // through the explicit reloads in the apply and close callbacks.
    val selectedList = remember{
        mutableStateListOf<SelectableFilter>().apply{
            addAll(discoveryProductsViewModel.selectedFilters.value ?: emptyList())
        }
    }

    // Uses the first TypeBrand entry in filterList; if there is none, the list is empty and no
    // chips are drawn.
    val brands = discoveryProductsViewModel
        .filterList.find { it is SubCategoryFilter.TypeBrand }
        .let { (it as? SubCategoryFilter.TypeBrand)?.list ?: emptyList() }
    // For analytics, only filters of type "brands" are joined. Slugs "a" and "b" build "a, b, ",
    // and dropLast(2) trims that to "a, b". With no brands the value stays an empty string.
    TopBrandView(
        brands = brands,
        selectedFilters = selectedList,
        onClearFilter = {
            closeScreen()
            discoveryProductsViewModel.clearFilters()
        },
        onApplyFilter = { filterList ->
            closeScreen()
            discoveryProductsViewModel.setSelectedFilters(filterList)

            selectedList.clear()
            discoveryProductsViewModel.selectedFilters.value?.let { selectedList.addAll(it) }

            val hashMap = HashMap<String, String>()
            var brands = ""
            filterList.filter { brand -> brand.type == "brands" }.forEach { brand ->
                brands += brand.slug.plus(", ")
            }
            brands = brands.dropLast(2)
            hashMap["brands"] = brands
            hashMap["slug"] = slugAndTitle.first
            analyticsHelper.trackCleverTap("store_brand_filter_button", hashMap)
        },
        onCloseClicked = {
            closeScreen()

            selectedList.clear()
            discoveryProductsViewModel.selectedFilters.value?.let { selectedList.addAll(it) }
        },
        productCount = (searchResult as? StoreProductSearchResponse)?.totalItems
    )
}

/**
 * Places children left to right and starts a new row when the next child would pass the maximum
 * width.
 */
@Composable
fun ChipVerticalGrid(
    modifier: Modifier = Modifier,
    spacing: Dp,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier
    ) { measurables, constraints ->
        // stores the placeable to place later
        val placeables = mutableListOf<Triple<Placeable, Int, Int>>()
        // position of the next element
        var xPos = 0
        var yPos = 0
        // The same spacing is used between chips in a row and between rows.
        val horizontalSpacing = spacing.toPx().toInt()
        measurables.forEach { measurable ->
            val placeable = measurable.measure(constraints)
            // The xPos > 0 check keeps an over-wide first chip on its own row at x = 0 instead of
            // wrapping before anything is placed. With maxWidth 300, 120-wide chips and spacing
            // 10, chips land at 0 and 130. The third would end at 260 + 120 = 380, so it wraps.
            if (xPos > 0 && placeable.width + xPos > constraints.maxWidth) {
                // next row!
                xPos = 0
                // The row advance uses the height of the chip that starts the new row, not the
                // tallest chip in the row above.
                yPos += placeable.height + horizontalSpacing
            }
            placeables += Triple(placeable, xPos, yPos)
            xPos += placeable.width + horizontalSpacing
        }
        layout(
            width = constraints.maxWidth,
            height = (placeables.lastOrNull()?.let { (p, _, y) -> y + p.height } ?: 0)
        ) {
            placeables.forEach { (p, x, y) ->
                p.place(x, y)
            }
        }
    }
}

@Composable
fun TextChip(
    isSelected: Boolean,
    text: String,
    onChecked: (Boolean) -> Unit,
    selectedColor: Color = brandFilterBorderColor
) {
    val checkBoxModifier = Modifier
        .padding(horizontal = 2.dp, vertical = 5.dp)
    Row(
        modifier = checkBoxModifier
            .border(
                width = 1.dp,
                color = if (isSelected) colorPrimary else selectedColor,
                shape = RoundedCornerShape(16.dp)
            )
            .background(Color.Transparent, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable {
                // Reports the inverted state. TopBrandView ignores this value and toggles by list
                // membership instead.
                onChecked(!isSelected)
            }.padding(4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text, modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = if (isSelected) colorPrimary else brandFilterTextColor,
            fontSize = 11.sp,
            fontFamily = nunito600
        )
    }
}

@Composable
fun TopBrandView(modifier: Modifier = Modifier, brands: List<BrandFilter>, selectedFilters: List<SelectableFilter>,
                 onClearFilter: () -> Unit, onApplyFilter: (List<SelectableFilter>) -> Unit,
                 onCloseClicked: () -> Unit, productCount: Int?) {
    // This working copy starts from selectedFilters once, because remember has no keys. Later
    // changes to that parameter are not picked up here.
    val topBrandSelectedList = remember{
        mutableStateListOf<SelectableFilter>().apply{
            addAll(selectedFilters)
        }
    }

    Column(modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        FilterHeading(
            filterTitle = stringResource(R.string.top_brands_heading),
            onCloseClicked =  { onCloseClicked() })
        ChipVerticalGrid(modifier = Modifier.padding(start = 18.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
            spacing = 7.dp) {
            // Brands with a null title get no chip.
            brands.forEach { brand -> brand.title?.let {
                // Selection is matched by equality between the brand and entries in the working
                // list. That list may also hold non-brand filters carried over from the view
                // model.
                val selected = topBrandSelectedList.contains(brand)
                TextChip(
                    isSelected = selected,
                    text = it,
                    onChecked = {
                        if (!topBrandSelectedList.contains(brand)) {
                            topBrandSelectedList.add(brand)
                        } else {
                            topBrandSelectedList.remove(brand)
                        }
                    },
                    selectedColor = brandFilterBorderColor
                )
            } }
        }

        // Clear calls the parent callback first, then empties the working list. The Clear button
        // is shown based on the applied filters passed in, not on the pending selection.
        FilterButtonRow(
            onClearFilter={
                onClearFilter()
                topBrandSelectedList.clear()
            },
            onApplyFilter = {onApplyFilter(topBrandSelectedList)},
            showClearButton = selectedFilters.isNotEmpty(),
            productCount = productCount)
    }
}
