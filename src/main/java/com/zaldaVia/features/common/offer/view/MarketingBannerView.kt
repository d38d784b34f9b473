/*
 * Shows the marketing banners from OfferViewModel as a horizontal pager that advances on its own,
 * with a page indicator. On first composition it hands the banner type to the model and asks it to
 * refresh. Then it draws from the model's banner LiveData. Only a Finished result with at least
 * one banner produces any UI. Tapping a banner passes its action data and the injected helpers to
 * openActionUrl.
 */
package com.zaldaVia.features.common.offer.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.common.offer.data.network.response.MarketingResponse
import com.zaldaVia.features.common.offer.viewmodel.OfferViewModel
import com.zaldaVia.features.store.theme.inactiveBannerIndicatorColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalPagerApi::class)
@Composable
fun MarketingBannerView(bannerType: String, modifier: Modifier = Modifier,
    model: OfferViewModel = koinViewModel()) {
    val context = LocalContext.current
    // These Koin-provided helpers are not used for drawing; they are captured only so a banner tap
    // can forward them to openActionUrl.
    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    val analyticsHelper: AnalyticsHelper = get()
    val retrofitUtils: RetrofitUtils = get()
    // One pager state is shared by the pager, the indicator and the auto-scroll effect, so a page
    // change from any of them moves the other two.
    val pagerState = rememberPagerState()
    // This stays null until the LiveData first emits, and nothing is drawn while it is null.
    val bannerState: ApiResult<MarketingResponse>? by model.bannerDataResponse.observeAsState()

    // Keyed on Unit, this runs once when the view enters composition, not on recomposition. A
    // later change to bannerType is therefore not passed on to the model. The type is assigned
    // before refreshResponse is called.
    LaunchedEffect(Unit) {
        model.bannerType = bannerType
        model.refreshResponse()
    }

    // Auto-scroll logic
    LaunchedEffect(pagerState.currentPage, pagerState.pageCount) {
        // The effect restarts whenever currentPage or pageCount changes, which cancels the pending
        // delay. Each page therefore stays visible for 3 seconds from when it became current,
        // including after a manual swipe.
        launch {
            delay(3000)
            try {
                // This wraps to the start. With pageCount 3, page 2 goes to 0 and page 0 goes to
                // 1. With pageCount 0, the test 0 < -1 fails and the target is 0.
                val nextPage = if (pagerState.currentPage < pagerState.pageCount - 1) {
                    pagerState.currentPage + 1
                } else 0
                pagerState.scrollToPage(nextPage)
            } catch (e: IllegalStateException) {
                // An IllegalStateException from scrollToPage is only logged, so the banner keeps
                // showing its current page.
                LogUtils.error("Banner", e.message.orEmpty(), e)
            }
        }
    }

    val state = bannerState
    if (state != null) {
        // The density name becomes a path segment of the image URL. Locale.ROOT keeps its
        // lowercase form the same whatever the device locale is.
        val deviceResolution = DeviceUtils.getDeviceDensity(context).lowercase(Locale.ROOT)
        // Loading or error results fall through here and render nothing.
        if (state is ApiResult.Finished) {
            val response = state.value
            // A null response or an empty banner list leaves the view empty. Past this check, the
            // response is known to be non-null.
            if (!response?.marketingBanners.isNullOrEmpty()) {
                Column(
                    modifier = modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HorizontalPager(
                        modifier = Modifier.fillMaxWidth(),
                        count = response.marketingBanners.size,
                        state = pagerState
                    ) { page ->
                        val banner = response.marketingBanners[page]
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 0.dp)
                                .graphicsLayer {
                                    abs(calculateCurrentOffsetForPage(page))
                                }
                                .background(Color.Transparent)
                        ) {
                            // The image URL is imageBaseUrl, then the density, then imageName,
                            // joined by slashes, for example base/xxhdpi/name. A tap does nothing
                            // when actionUrl is null. A missing actionType or page title is passed
                            // on as an empty string.
                            RaltevoImage(
                                modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(10.dp)).clickable(onClick = {
                                    if (banner.actionUrl != null) {
                                        openActionUrl(
                                            banner.actionType.orEmpty(),
                                            banner.actionUrl,
                                            banner.actionPageTitle.orEmpty(),
                                            context,
                                            appUtils,
                                            appPreferences,
                                            analyticsHelper,
                                            retrofitUtils
                                        )
                                    }
                                }),
                                model = "${banner.imageBaseUrl}/${deviceResolution}/${banner.imageName}",
                                contentDescription = banner.displayTitle,
                                contentScale = ContentScale.FillBounds,
                                alignment = Alignment.Center
                            )
                        }
                    }
                    // The dot indicator appears only when there are two or more banners. A single
                    // banner gets a 10dp spacer in its place.
                    if (response.marketingBanners.size > 1) {
                        HorizontalPagerIndicator(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 16.dp),
                            pagerState = pagerState,
                            activeColor = colorResource(id = R.color.home_blue),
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
        }
    }
}
