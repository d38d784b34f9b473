/*
 * Draws a full-width row of four tappable tiles under a thin divider. Each tile forwards its tap
 * to one callback of the FilterRowClickInterface passed in. The tiles are sort, category, filter,
 * and a third that is gender when isHomeScreenLaunch is true and brand otherwise. The row uses two
 * tile layouts: SortAndFilterTile puts the icon before the label, and BrandCategoryTile puts the
 * label before the icon. The preview functions render the row and a single tile with no-op
 * handlers so the layout can be seen without any wiring.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.productColorBackground
import com.zaldaVia.features.store.ui.interface_.FilterRowClickInterface
import com.zaldaVia.mobile.R

/**
 * The anonymous object leaves every handler empty, and isHomeScreenLaunch keeps its default of
 * false, so the preview shows the brand tile rather than the gender tile.
 */
@Preview
@Composable
fun Preview_SortAndFilter() {
    SortAndFilter(filterRowClickInterface = object : FilterRowClickInterface() {
        override fun expandSheet() {}

        override fun onBrandClick() {}

        override fun onCategoryClick() {}

        override fun onFilterClick() {}

        override fun onSortClick() {}
    })
}

/**
 * The caller's modifier is applied only to the tile row; the Column and the divider always start
 * from a fresh Modifier.
 */
@Composable
fun SortAndFilter(modifier: Modifier = Modifier, filterRowClickInterface: FilterRowClickInterface,
        isHomeScreenLaunch: Boolean = false) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
        // A 2dp divider in productColorBackground sits above the tiles.
        Divider(
                modifier = Modifier.height(2.dp),
                color = productColorBackground
        )
        // SpaceBetween spreads the four tiles across the width left after 14dp of horizontal
        // padding on each side. IntrinsicSize.Min makes the row as tall as its tallest tile needs.
        Row(

                modifier = modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .padding(horizontal = 14.dp),
                horizontalArrangement = Arrangement.SpaceBetween) {
            // clickable comes before padding in this chain, so the 8dp by 13dp padding is part of
            // the tap and ripple area; the other three tiles use the same order.
            SortAndFilterTile(
                    modifier = Modifier
                            .clickable(
                                    onClick = { filterRowClickInterface.onSortClick() }
                            )
                            .padding(horizontal = 8.dp, vertical = 13.dp),
                    R.drawable.ic_sort, R.string.pharmacy_sort
            )
            BrandCategoryTile(
                    modifier = Modifier
                            .clickable(onClick = { filterRowClickInterface.onCategoryClick() })
                            .padding(horizontal = 8.dp, vertical = 13.dp),
                    R.drawable.ic_expand, R.string.store_category
            )
            // Launched from the home screen the third tile filters by gender, otherwise by brand
            if (isHomeScreenLaunch)
                // Only one branch is composed, so the row always holds four tiles and never both
                // the gender and brand tiles.
                BrandCategoryTile(
                        modifier = Modifier
                                .clickable(
                                        onClick = {
                                            filterRowClickInterface.onGenderClick()
                                        }
                                )
                                .padding(horizontal = 8.dp, vertical = 13.dp),
                        R.drawable.ic_expand, R.string.store_gender
                )
            else
                BrandCategoryTile(
                        modifier = Modifier
                                .clickable(
                                        onClick = {
                                            filterRowClickInterface.onBrandClick()
                                        }
                                )
                                .padding(horizontal = 8.dp, vertical = 13.dp),
                        R.drawable.ic_expand, R.string.store_brand
                )
            // The filter tile uses the icon-first layout, like the sort tile, so these two
            // icon-first tiles sit at the two ends of the row.
            SortAndFilterTile(
                    modifier = Modifier
                            .clickable(onClick = { filterRowClickInterface.onFilterClick() })
                            .padding(horizontal = 8.dp, vertical = 13.dp),
                    R.drawable.ic_filters, R.string.pharmacy_filter
            )
        }
    }
}

/**
 * The sort icon is paired with the filter string here, and the default Modifier gives the tile no
 * click behaviour.
 */
@Preview
@Composable
fun Preview_SortAndFilterTile() {
    SortAndFilterTile(drawableResource = R.drawable.ic_sort, textResource = R.string.pharmacy_filter)
}

/**
 * Lays out the icon, an 8dp gap and the 12sp label, all centred vertically. textResource is used
 * both as the visible label and as the icon's content description. modifier defaults to Modifier,
 * so a caller can omit it.
 */
@Composable
fun SortAndFilterTile(modifier: Modifier = Modifier, @DrawableRes drawableResource: Int,
        @StringRes textResource: Int) {
    Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {
        Icon(
                painter = painterResource(id = drawableResource),
                contentDescription = stringResource(id = textResource)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
                text = stringResource(id = textResource),
                fontSize = 12.sp,
                fontFamily = nunito400
        )
    }
}

/**
 * Has the same parts as SortAndFilterTile in reverse order, so the expand icon trails the label.
 * Unlike SortAndFilterTile, modifier has no default, so every caller must supply one.
 */
@Composable
fun BrandCategoryTile(modifier: Modifier, @DrawableRes drawableResource: Int,
        @StringRes textResource: Int) {
    Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {
        Text(
                text = stringResource(id = textResource),
                fontSize = 12.sp,
                fontFamily = nunito400
        )
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
                painter = painterResource(id = drawableResource),
                contentDescription = stringResource(id = textResource)
        )
    }
}
