/*
 * Shows store banner images in a horizontal pager that auto-advances every three seconds and wraps
 * from the last page back to the first. Tapping a banner with a redirect URL passes it, along with
 * dependencies resolved from Koin, to handleClickEvent and may log an analytics event.
 * handleClickEvent gets a callback that sets a shared dialog flag, which WalletActiveDialog reads
 * at the end of the composition.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.api.response.Image
import com.zaldaVia.features.store.theme.inactiveBannerIndicatorColor
import com.zaldaVia.features.store.utils.CarouselBannerSize
import com.zaldaVia.features.store.utils.WalletActiveDialog
import com.zaldaVia.features.store.utils.handleClickEvent
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlin.math.absoluteValue
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

/**
 * Renders nothing for a null list except the dialog. A non-null list reports itself through
 * onImagesSet once it is non-empty. Banner height is 80dp when imageSizeType equals the
 * CAROUSEL_SMALL type, otherwise bannerHeight, which defaults to 150dp.
 */
@ExperimentalPagerApi
@Composable
fun SetCarouselBanners(
    list: List<Image>?,
    onImagesSet: (() -> Unit)? = null,
    bannerHeight: Dp = 150.dp,
    bannerPadding: Dp = 4.dp,
    imageSizeType: String? = null,
    contentPadding: PaddingValues? = null,
    ) {
    // These instances are not used for layout and are only forwarded to handleClickEvent, and
    // analyticsHelper is also used for click tracking.
    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    val analyticsHelper: AnalyticsHelper = get()
    val retrofitUtils: RetrofitUtils = get()
    val context = LocalContext.current
    // This remembered flag is the only link between a banner click and WalletActiveDialog, so it
    // must stay the same object across recompositions.
    var showDialog = remember { mutableStateOf(false) }
    // An empty but non-null list still builds the pager with zero pages and skips onImagesSet.
    list?.let { it ->
        val pagerState = rememberPagerState()
        // This call runs in an effect keyed on the list, so it runs once per list while the list
        // is non-empty, not on every recomposition.
        LaunchedEffect(list) {
            if (list.isNotEmpty() && onImagesSet != null) {
                onImagesSet.invoke()
            }
        }
        // Advance to the next banner (wrapping to the first) after 3 seconds on each page change
        LaunchedEffect(pagerState.currentPage) {
            // Because the effect is keyed on currentPage, any page change, including a manual
            // swipe, cancels this pending delay and starts a fresh three-second wait.
            launch {
                delay(3000)
                try {
                    // With 4 pages, page 1 moves to 2, while page 3 fails the check against
                    // pageCount - 1 = 3 and keeps the default 0, wrapping to the first banner.
                    var nextPage: Int = 0
                    if (pagerState.currentPage < pagerState.pageCount - 1) {
                        nextPage = pagerState.currentPage + 1
                    }
                    // scrollToPage jumps straight to the page without an animated transition.
                    pagerState.scrollToPage(nextPage)
                } catch (ex: IllegalStateException) {
                    // A failed scroll is logged under the "Banner" tag instead of ending the
                    // effect, and an empty string stands in for a null message.
                    LogUtils.error("Banner", ex.message ?: "", ex)
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The page index is used both to look up the list item and as the zero-based
            // banner_position in analytics.
            HorizontalPager(
                count = list.size,
                modifier = Modifier.fillMaxWidth(),
                state = pagerState,
                contentPadding = contentPadding ?: PaddingValues(0.dp)
            ) { page ->
                val item = it[page]
                // With imageSizeType set to the small carousel type, this box is 80dp tall
                // whatever bannerHeight is passed.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = bannerPadding)
                        .height(
                            if (CarouselBannerSize.CAROUSEL_SMALL.type == imageSizeType) 80.dp
                            else bannerHeight
                        )
                        .graphicsLayer {
                            val pageOffset =
                                calculateCurrentOffsetForPage(page).absoluteValue
                        }
                        .background(Color.Transparent)) {
                    // A null or empty imageUrl leaves an empty transparent box, so the page still
                    // occupies its slot but cannot be clicked.
                    if (!item.imageUrl.isNullOrEmpty()) {
                        RaltevoImage(modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(10.dp))
                            .clickable {
                                // A non-null redirectUrl is enough to call handleClickEvent, so an
                                // empty string still reaches it with the title and target
                                // defaulted to empty strings.
                                item.redirectUrl?.let {
                                    handleClickEvent(
                                        item.title.orEmpty(),
                                        item.redirectTarget.orEmpty(),
                                        item.redirectUrl,
                                        context,appUtils, appPreferences, analyticsHelper,
                                        retrofitUtils, { showDialog.value = true }
                                    )
                                }
                                // The event is logged only for a non-empty URL, so an empty
                                // redirectUrl goes to handleClickEvent without an analytics
                                // record. A click on the third banner sends banner_position 2.
                                if (!item.redirectUrl.isNullOrEmpty()) {
                                    analyticsHelper.trackEvents("store_hp_main_banner",
                                        HashMap<String, Any>().apply {
                                            put("banner_name", item.title.orEmpty())
                                            put("banner_position", page)
                                            put("slug", "homepage")
                                        })
                                }
                            },
                            model = item.imageUrl,
                            contentDescription = item.title.orEmpty(),
                            contentScale = ContentScale.FillBounds,
                            alignment = Alignment.Center
                        )
                    }
                }
            }
            // The indicator appears only for two or more banners. A single banner gets a 10dp
            // spacer instead.
            if (list.size > 1) {
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 10.dp, bottom = 16.dp),
                    activeColor = colorResource(R.color.home_blue),
                    inactiveColor = inactiveBannerIndicatorColor,
                    indicatorWidth = 12.dp,
                    indicatorHeight = 6.dp,
                    indicatorShape = RoundedCornerShape(12.dp)
                )
            } else {
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
    // The dialog is composed outside the list branch, so it is present even when the list is null,
    // and it is driven by the showDialog state.
    WalletActiveDialog(context, showDialog)
}
