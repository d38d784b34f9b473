/*
 * Renders an optional header and a horizontal row of tappable image tiles from an ImageLayout, and
 * routes each tap to navigation and analytics. HomeCategoryTile gets its helpers from Koin, shows
 * the layout's name as a header when it is present, then places every image in one LazyRow item. A
 * tap clears the dashboard's sub-category back stack and passes the tile's redirect to
 * handleClickEvent. It then logs an event through one of the two tracking functions below, chosen
 * by isCategory. The showDialog state lets handleClickEvent's callback open WalletActiveDialog.
 */
package com.zaldaVia.features.store.ui.categories

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.Image
import com.zaldaVia.features.store.api.response.ImageLayout
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.WalletActiveDialog
import com.zaldaVia.features.store.utils.handleClickEvent
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get

@Composable
fun HomeCategoryTile(
    modifier: Modifier = Modifier,
    context: Context,
    healthCareCategories: ImageLayout?,
    isCategory: Boolean,
) {

    // Koin's get resolves each helper from the dependency graph during composition, so all four
    // must be registered there.
    val analyticsHelper = get<AnalyticsHelper>()
    val appUtils = get<AppUtils>()
    val appPreferences = get<AppPreferences>()
    val retrofitUtils = get<RetrofitUtils>()

    // remember keeps the flag across recompositions; only handleClickEvent's callback sets it to
    // true.
    val showDialog = remember { mutableStateOf(false) }

    Column {
        if (!healthCareCategories?.name.isNullOrEmpty()) {
            // The header is hidden when the name equals NO_TITLE in any letter case, so "no_title"
            // also suppresses it; the outer check has already ruled out null and empty names.
            val showContactTitle =
                healthCareCategories != null && healthCareCategories.name != null && !healthCareCategories.name?.equals(
                    "NO_TITLE",
                    ignoreCase = true
                )!!

            if (showContactTitle)
                Text(
                    text = healthCareCategories?.name ?: "",
                    modifier = modifier.padding(start = 15.dp, top = 19.dp),
                    color = colorResource(id = R.color.contact_title_color),
                    fontSize = 17.sp,
                    fontFamily = nunito600,

                    )


        }


        // The caller's modifier is applied to both the header text and the row.
        LazyRow(modifier = modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(
                top = 10.dp,
                bottom = 10.dp,
            ),
            contentPadding = PaddingValues(horizontal = 10.dp),
            content = {
            item {
                // All tiles sit inside a single item, so the row composes them together rather
                // than one by one; a null layout or null image list leaves the row empty.
                healthCareCategories?.images?.forEach { cellItem ->
                    Column(modifier = Modifier.clickable {
                        (context as DashboardActivity).getSubCategoryScreenBackStack().clear()
                        // context must be a DashboardActivity; the cast on the line above
                        // smart-casts it so this call compiles.
                        context.setSelectedPage(null)
                        // Tiles without a redirectUrl ignore taps and send no analytics.
                        cellItem.redirectUrl?.let {
                            handleClickEvent(
                                cellItem.title ?: "",
                                cellItem.redirectTarget ?: "",
                                it,
                                context,
                                appUtils,
                                appPreferences,
                                analyticsHelper,
                                retrofitUtils
                            ) {
                                // This is the callback passed to handleClickEvent; raising the
                                // flag shows WalletActiveDialog on the next recomposition.
                                showDialog.value = true
                            }

                            // The event is logged after handleClickEvent returns, whatever it did
                            // with the redirect.
                            if (isCategory) trackHPCategorySelection(
                                cellItem,
                                analyticsHelper
                            )
                            else trackHPSection2(cellItem, analyticsHelper)
                        }
                    },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // A tile without an imageUrl renders an empty column that still responds
                        // to taps.
                        cellItem.imageUrl?.let {
                            RaltevoImage(
                                modifier = Modifier.size(74.dp),
                                model = it,
                                contentDescription = cellItem.title.orEmpty(),
                                error = R.drawable.ic_raltevo_grey_rounded
                            )
                        }


                    }

                }
            }
        })
    }


    // This is composed outside the Column, so whether it shows depends only on showDialog.
    WalletActiveDialog(context, showDialog)


}

/**
 * For example, a tile with sequence 1 and title "category" logs store_hp_category_section. Any
 * other tile, such as "Vitamins" at sequence 3, logs store_category_Vitamins with tile_position 3.
 * A missing sequence is recorded as position 1.
 */
fun trackHPCategorySelection(cellItem: Image, analyticsHelper: AnalyticsHelper) {

    val dataMap = hashMapOf<String, Any>()

    if (cellItem.sequence != null && cellItem.sequence == 1 && cellItem.title?.equals(
            "Category",
            ignoreCase = true
        ) == true
    ) {
        dataMap["top_category"] = "top_category"
        dataMap["key_slug"] = "homepage"
        dataMap["section_clicked"] = cellItem.title ?: ""

        analyticsHelper.trackEvents(
            "store_hp_category_section",
            dataMap
        )
    } else {
        dataMap["tile_name"] = cellItem.title ?: ""
        dataMap["tile_position"] = cellItem.sequence ?: 1
        dataMap["redirect_url"] = cellItem.redirectUrl ?: ""
        dataMap["redirect_target"] = cellItem.redirectTarget ?: ""

        analyticsHelper.trackEvents(
            "store_category_" + cellItem.title,
            dataMap
        )
    }
}

fun trackHPSection2(cellItem: Image, analyticsHelper: AnalyticsHelper) {
    val dataMap = hashMapOf<String, Any>()

    dataMap["banner_name"] = cellItem.title ?: ""
    // A missing sequence falls back to an empty string, so banner_position holds either a number
    // or text, unlike tile_position above.
    dataMap["banner_position"] = cellItem.sequence ?: ""
    dataMap["slug"] = "homepage"
    dataMap["redirect_url"] = cellItem.redirectUrl ?: ""
    dataMap["redirect_target"] = cellItem.redirectTarget ?: ""


    // Every tile in this row logs under the same event name, so the map fields are what tell the
    // taps apart.
    analyticsHelper.trackEvents(
        "store_hp_section_2",
        dataMap
    )
}
