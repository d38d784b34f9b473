/*
 * Builds a sort-choice panel in Compose. SortView takes the option list and the current choice
 * from DiscoveryProductsViewModel and draws a heading with a cancel icon, a divider and one
 * radio-style row per option through ItemSort. Tapping a row saves the choice in local state and
 * in the view model, sends an analytics event and closes the panel. Cancel only closes it.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.store.api.response.SortType
import com.zaldaVia.features.store.theme.filterUnselectedColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.mobile.R
import org.koin.androidx.compose.koinViewModel
import org.koin.java.KoinJavaComponent

@Composable
fun ItemSort(
    modifier: Modifier = Modifier,
    sortType: SortType?,
    selectedSort: SortType?,
    onClick: (SortType) -> Unit
) {
    // Plain equality, so two nulls also count as checked, and a row can only match when its option
    // equals the panel's remembered choice.
    val checked = selectedSort == sortType

    SortFilter(
        modifier = modifier
            .clickable { sortType?.let(onClick) }
            .padding(start = 24.dp, top = 10.dp, end = 24.dp, bottom = 10.dp),
        name = sortType?.title.orEmpty(),
        isSelected = checked,
        isRadio = true,
    )
}

@Composable
fun SortHeading(modifier: Modifier = Modifier, heading: String, onCancel: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 29.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = heading,
            fontFamily = nunito600,
            fontSize = 14.sp,
        )
        // The cancel icon reuses the heading text as its accessibility description, and its large
        // padding widens the tap area.
        Image(
            painter = painterResource(id = R.drawable.ic_cancel_sort),
            contentDescription = heading,
            modifier = Modifier
                .clickable {
                    onCancel.invoke()
                }
                .padding(start = 26.dp, top = 18.dp, end = 26.dp, bottom = 23.dp)
        )
    }
}

@Composable
fun SortView(
    modifier: Modifier = Modifier,
    slugAndTitle: Pair<String, String>,
    viewModel: DiscoveryProductsViewModel = koinViewModel(),
    closeView: () -> Unit
) {
    // The helper is a lazy Koin injection, so it is resolved on first use, which is the first row
    // click.
    val analyticsHelper by KoinJavaComponent.inject<AnalyticsHelper>(AnalyticsHelper::class.java)

    val sorts = viewModel.sortList
    // Falls back to the first option when the view model has no sort set. An empty list gives
    // null, and then no row shows as checked.
    val selectedSort = viewModel.sortType.value ?: sorts.getOrNull(0)
    // remember has no key, so this captures selectedSort only on the first composition, and later
    // view model changes do not reset it.
    val sortState = remember { mutableStateOf(selectedSort) }

    Column(
        modifier = modifier.background(Color.White),
        verticalArrangement = Arrangement.Bottom,
    ) {
        SortHeading(
            heading = stringResource(id = R.string.sort_all_caps),
            onCancel = {
                closeView.invoke()
            }
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(filterUnselectedColor)
                .align(Alignment.CenterHorizontally)
        )

        Spacer(modifier = Modifier.height(19.dp))

        // Each row click updates the local state first, then the view model, then sends the event
        // with the option title and slug, and closes last.
        sorts.forEach { sortType ->
            ItemSort(
                modifier = Modifier.padding(top = 3.dp, bottom = 3.dp),
                sortType = sortType,
                selectedSort = sortState.value,
                onClick = {
                    sortState.value = it
                    viewModel.setSortType(it)
                    val map = HashMap<String, String?>()
                    map["sort"] = it.title
                    map["slug"] = slugAndTitle.first
                    analyticsHelper.trackCleverTap("store_sort_button", map)
                    closeView.invoke()
                }
            )
        }
        // Bottom spacing below the last option.
        Spacer(modifier = Modifier.height(26.dp))
    }
}
