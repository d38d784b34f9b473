/*
 * Shows a picker of category tags as a four-column grid of round icons and sends the chosen tags
 * to DiscoveryProductsViewModel. CategoryTagScreen reads the category-tag filter list and the
 * applied selection from the view model, then passes both to CategoryTagView. CategoryTagView
 * keeps its own working copy of the selection. Taps in FilterGenderItemView change only that copy.
 * Apply writes the copy back to the view model and logs an analytics event. Clear and close each
 * call closeScreen, with clear also resetting the view model's filters. getPainterResource picks
 * each tag's icon from its slug.
 */
package com.zaldaVia.features.store.ui.discovery

import kotlin.jvm.internal.Ref
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.api.response.CategoryTagsFilter
import com.zaldaVia.features.store.api.response.SelectableFilter
import com.zaldaVia.features.store.api.response.SubCategoryFilter
import com.zaldaVia.features.store.theme.brandFilterBorderColor
import com.zaldaVia.features.store.theme.colorPrimary
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.mobile.R
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

@Composable
fun CategoryTagScreen(
    closeScreen: () -> Unit,
    slugAndTitle: Pair<String, String>,
) {

    val context = LocalContext.current
    val progressLoading = Ref.BooleanRef().apply { element = remember { false } }
    // Remembered so later recompositions reuse the first observer, which keeps the BooleanRef
    // built in the first composition.
    val observer = remember { ComposeUtils.createObserver(context, progressLoading) }


    val viewModel: DiscoveryProductsViewModel = getViewModel()

    viewModel.apply {
        // This runs on every recomposition. LiveData ignores a repeat registration of the same
        // observer with the same owner, so the observer is added only once.
        noNetWorkErrorEvent.observe(LocalLifecycleOwner.current, observer)
    }

    // Only the first TypeCategoryTag entry is used. If there is none, filterList is empty and the
    // grid shows no items.
    val categoryTagFilter = viewModel.filterList.find {
        it is SubCategoryFilter.TypeCategoryTag
    }
    val filterList =
        (categoryTagFilter as? SubCategoryFilter.TypeCategoryTag)?.list ?: emptyList()

    val selectedFilters: List<SelectableFilter> = viewModel.selectedFilters.value ?: emptyList()
    // Seeded once from the applied selection. The apply and close handlers reseed it from the view
    // model, because a later change to the view model would not reach it otherwise.
    val selectedList = remember { selectedFilters.toMutableStateList() }
    val searchData = viewModel.searchResult.observeAsState()

    val analyticsHelper: AnalyticsHelper = get()

    // In onApplyFilter, the "gender" value joins the slugs of type "category_tags". For example,
    // "men" and "women" give "men, women, ", and dropLast(2) trims it to "men, women". An empty
    // selection stays "". The screen list is reseeded after setSelectedFilters, so it matches
    // whatever the view model stored.
    CategoryTagView(categoryTagFilter = filterList,
        selectedFilters = selectedList,
        onClearFilter = {
            closeScreen()
            viewModel.clearFilters()
        },
        onApplyFilter = {
            closeScreen()
            viewModel.setSelectedFilters(it)
            selectedList.clear()
            viewModel.selectedFilters.value?.let { filters ->
                selectedList.addAll(filters)
            }
            val eventData = hashMapOf<String, String>()
            eventData["gender"] = it.filter { genderSlug ->
                genderSlug.type == "category_tags"
            }.fold("") { acc, genderCategory ->
                "$acc${genderCategory.slug}, "
            }.dropLast(2)

            eventData["slug"] = slugAndTitle.first
            analyticsHelper.trackCleverTap("store_gender_filter_button", eventData)
        },
        onCloseClicked = {
            closeScreen()
            selectedList.clear()
            viewModel.selectedFilters.value?.let { filters ->
                selectedList.addAll(filters)
            }
        },
        productCount = searchData.value?.totalItems
    )
}

@Composable
fun CategoryTagView(
    modifier: Modifier = Modifier,
    categoryTagFilter: List<CategoryTagsFilter>,
    selectedFilters: List<SelectableFilter>,
    onClearFilter: () -> Unit,
    onApplyFilter: (List<SelectableFilter>) -> Unit,
    onCloseClicked: () -> Unit,
    productCount: Int?,
) {
    // Working copy of the selection, seeded once. Toggles change only this list until apply passes
    // it out. Closing reseeds it from selectedFilters; other changes to selectedFilters do not.
    val selectedList = remember { selectedFilters.toMutableStateList() }

    // Lays out the heading on top, then the tag grid, then the clear/apply buttons.
    Column(
        modifier = modifier,
        verticalArrangement =
        Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Closing throws away toggles that were never applied by resetting the working copy to the
        // selectedFilters passed in.
        FilterHeading(filterTitle = stringResource(id = R.string.select_gender_heading)) {
            onCloseClicked()
            selectedList.clear()
            selectedList.addAll(selectedFilters)
        }
        LazyVerticalGrid(columns = GridCells.Fixed(4),
            modifier = Modifier.padding(top = 15.dp)) {
            // Tags with a null title emit nothing. Selection is found with contains(), so it
            // depends on how CategoryTagsFilter and SelectableFilter define equality.
            items(categoryTagFilter.size) { index ->
                val categoryTags = categoryTagFilter[index]
                categoryTags.title?.let {
                    FilterGenderItemView(
                        isSelected = selectedList.contains(categoryTags),
                        text = it,
                        slug = (categoryTags.slug ?: ""),
                        selectedColor = brandFilterBorderColor,
                        onChecked = { isChecked ->
                            if (selectedList.contains(categoryTags)) {
                                selectedList.remove(categoryTags)
                            } else {
                                selectedList.add(categoryTags)
                            }
                        })
                }
            }
        }

        // Clear empties the working copy after its callback runs. The clear button depends on the
        // selectedFilters passed in, not on the working copy, so unapplied toggles neither show
        // nor hide it.
        FilterButtonRow(onClearFilter = {
            onClearFilter()
            selectedList.clear()
        }, onApplyFilter = { onApplyFilter(selectedList) },
            showClearButton = selectedFilters.isNotEmpty(),
            productCount = productCount)
    }
}

@Composable
fun FilterGenderItemView(
    isSelected: Boolean,
    text: String,
    slug: String,
    onChecked: (Boolean) -> Unit,
    selectedColor: Color = brandFilterBorderColor,
) {
    // composed lets remember run inside the modifier, so each item keeps one
    // MutableInteractionSource. A tap reports the opposite of isSelected.
    Row(modifier = Modifier
        .padding(4.dp)
        .composed {
            // Click handling without a ripple indication
            val interactionSource = remember {
                MutableInteractionSource()
            }
            clickable(interactionSource = interactionSource, indication = null, onClick = {
                onChecked(!isSelected)
            })
        },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // TopEnd places the tick image over the top-right corner of the icon circle when the
            // tag is selected.
            Box(contentAlignment = Alignment.TopEnd) {
                // The 52dp circle gets a colorPrimary border when selected and selectedColor
                // otherwise. The clip crops the image to the circle.
                Row(
                    modifier = Modifier
                        .border(1.dp,
                            if (isSelected) colorPrimary else selectedColor,
                            CircleShape)
                        .background(Color.Transparent, CircleShape)
                        .clip(CircleShape)
                        .size(52.dp),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    RaltevoImage(modifier = Modifier.fillMaxSize(),
                        model = getPainterResource(slug),
                        contentDescription = "",
                        contentScale = ContentScale.Crop)

                }
                if (isSelected)
                    Image(painter = painterResource(R.drawable.ic_tick_radio), contentDescription = "")
            }
            Text(modifier = Modifier.padding(top = 5.dp),
                text = text,
                color = colorResource(id = R.color.category_title),
                fontSize = 11.sp,
                fontFamily = nunito600,
                textAlign = TextAlign.Center
            )
        }
    }
}

@DrawableRes
private fun getPainterResource(slug: String): Int {
    // Any slug that matches no GenderType falls back to ic_raltevo_yellow. This includes the ""
    // passed when a tag has no slug.
    return when (slug) {
        // Matches the slug against the type strings of four GenderType values, one icon each.
        GenderType.MALE.type -> R.drawable.ic_gender_men
        GenderType.FEMALE.type -> R.drawable.ic_gender_women
        GenderType.BOY.type -> R.drawable.ic_gender_boys
        GenderType.GIRL.type -> R.drawable.ic_gender_girls
        else -> R.drawable.ic_raltevo_yellow
    }
}
