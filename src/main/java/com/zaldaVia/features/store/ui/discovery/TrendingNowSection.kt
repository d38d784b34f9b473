/*
 * Renders one store layout section as a titled horizontal row of square image tiles, gives a
 * placeholder version of that row for use while content loads, and logs an analytics event when a
 * tile is tapped. ContentView gets its helpers from Koin and shows one 105dp tile for each image
 * that has a URL. Tapping a tile that has a redirect URL hands the tile to handleClickEvent and
 * then to trackHpSection1. A remembered showDialog flag lets handleClickEvent's callback open
 * WalletActiveDialog.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.api.response.Image
import com.zaldaVia.features.store.api.response.ImageLayout
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.features.store.utils.WalletActiveDialog
import com.zaldaVia.features.store.utils.handleClickEvent
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get

@Composable
fun ContentView(layout: ImageLayout?) {
    val context = LocalContext.current
    // These Koin lookups are only passed on to handleClickEvent or the tracker; nothing in this
    // composable uses them directly.
    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    val retrofitUtils: RetrofitUtils = get()
    val analyticsHelper: AnalyticsHelper = get()
    // remember keeps the flag across recompositions, so once the click callback sets it,
    // WalletActiveDialog still sees true on later frames.
    val showDialog = remember { mutableStateOf(false) }
    // A null layout skips the whole row, but the dialog below is still composed.
    layout?.let { section ->
        if (section.images.isNotEmpty()) {
            val widgetBanners = section.images
            if (widgetBanners.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .padding(start = 15.dp, top = 15.dp, bottom = 16.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The title is hidden when the name is null, empty or "NO_TITLE" in any
                        // letter case (for example "no_title"). The Row and its 15dp and 16dp
                        // padding stay either way, so the tiles keep the same vertical offset.
                        if (section.name.isNullOrEmpty().not() && !section.name.equals("NO_TITLE", true)) {
                            Text(
                                section.name.orEmpty(), color = colorResource(id = R.color.contact_title_color),
                                fontSize = 17.sp, fontFamily = nunito600
                            )
                        }
                    }
                    // One lazy item is added per image, including images with a null imageUrl,
                    // which then get an item with no content.
                    LazyRow (
                        contentPadding = PaddingValues(start = 15.dp, end = 15.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        content = {
                            widgetBanners.forEach { cellItem ->
                                item {
                                    if (cellItem.imageUrl != null) {
                                        // The clickable modifier comes before clip, so the touch
                                        // area is the full 105dp square and is not cut to the
                                        // rounded corners.
                                        RaltevoImage(
                                            model = cellItem.imageUrl,
                                            modifier = Modifier
                                                .size(105.dp, 105.dp)
                                                .clickable {
                                                    // Tiles with a null or empty redirect URL stay
                                                    // clickable, but a tap on them neither navigates nor
                                                    // tracks.
                                                    if (cellItem.redirectUrl.isNullOrEmpty().not()) {
                                                        handleClickEvent(
                                                            cellItem.title ?: "",
                                                            cellItem.redirectTarget?: "",
                                                            cellItem.redirectUrl,
                                                            context,
                                                            appUtils,
                                                            appPreferences,
                                                            analyticsHelper,
                                                            retrofitUtils
                                                        ) {
                                                            // This trailing lambda is the only place the flag is
                                                            // set to true; handleClickEvent decides whether to
                                                            // call it.
                                                            showDialog.value = true
                                                        }
                                                        // Tracking runs after handleClickEvent returns,
                                                        // whether or not the dialog callback was called.
                                                        trackHpSection1(cellItem, analyticsHelper)
                                                    }
                                                }
                                                .clip(RoundedCornerShape(7.dp)),
                                            contentDescription = cellItem.title.orEmpty(),
                                            contentScale = ContentScale.FillBounds,
                                            error = R.drawable.ic_raltevo_fallback,
                                        )
                                    }
                                }
                            }
                        },
                    )
                }
            }
        }
    }
    // Placed outside the let block so the dialog state is composed even when there is no section
    // to show.
    WalletActiveDialog(context, showDialog)
}

@Composable
fun TrendingNowShimmerView() {
    // Mirrors ContentView's spacing: the same 8dp bottom padding, 15dp and 16dp title padding,
    // 15dp row insets and 105dp rounded tiles.
    Column(
        modifier = Modifier.padding(bottom = 8.dp).background(Color.White)
    ) {
        Row(
            modifier = Modifier
                .padding(top = 15.dp, bottom = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty Text 17dp tall stands in for the 17sp title. Unlike the real title row, it
            // has no 15dp start padding, so it spans the full width.
            Text(
                text = "", modifier = Modifier.fillMaxWidth().height(17.dp)
                    .background(shimmerConfigure())
            )
        }
        LazyRow(
            contentPadding = PaddingValues(start = 15.dp, end = 15.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            content = {
                for(i in 1 until 5) {
                    item {
                        Column(
                            modifier = Modifier
                                .padding(end = 20.dp)
                        ) {
                            Spacer (modifier = Modifier.height(12.dp))
                            // With a null model there is no image to load, so the block that shows
                            // comes from the shimmer background drawn under the clip.
                            RaltevoImage(
                                model = null,
                                contentScale = ContentScale.Fit,
                                error = R.drawable.ic_raltevo_fallback,
                                modifier = Modifier
                                    .size(105.dp, 105.dp)
                                    .clip(RoundedCornerShape(7.dp))
                                    .background(shimmerConfigure())
                            )
                            // The 140dp spacer makes each placeholder column 140dp wide and 12 +
                            // 105 + 140 = 257dp tall, plus 20dp of end padding. That is larger
                            // than a real tile.
                            Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                                Spacer (modifier = Modifier.size(140.dp))
                            }
                        }
                    }
                }
            }
        )
    }
}

/**
 * Builds a flat property map from one tapped image and sends it as a single "store_hp_section_1"
 * event.
 */
fun trackHpSection1(cellItem: Image, analyticsHelper: AnalyticsHelper) {
    val map = hashMapOf<String, Any?>()
    map.put("banner_name", cellItem.title.orEmpty())
    // A missing sequence becomes an empty string, so this value's type can differ from one event
    // to the next; that is why the map holds Any?.
    map.put("banner_position", cellItem.sequence ?: "")
    // The slug is fixed to "homepage" whatever screen the section is shown on.
    map.put("slug", "homepage")
    map.put("redirect_url", cellItem.redirectUrl.orEmpty())
    map.put("redirect_target", cellItem.redirectTarget.orEmpty())
    analyticsHelper.trackEvents("store_hp_section_1", map)
}
