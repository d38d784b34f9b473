/*
 * Shows a list of image URLs as a swipeable row of square pages that advances by itself every
 * three seconds, with page indicators below when there is more than one image. The caller supplies
 * the PagerState, and the auto-advance effect, the pager and the indicator all share it. Because
 * the effect is keyed on the current page, a manual swipe also restarts the three-second timer. A
 * tap on any image runs the same onBannerClick callback.
 */
package com.zaldaVia.features.store.ui.productdetail.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.theme.inactiveBannerIndicatorColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.LogUtils

import kotlin.math.absoluteValue

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SetCarouselImages(
    list: List<String>?,
    pagerState: PagerState,
    modifier: Modifier,
    values: PaddingValues? = null,
    onBannerClick: () -> Unit,
) {
    // A null list draws nothing and starts no timer, because this return comes before the
    // LaunchedEffect is set up.
    if (list == null) return

    // Auto-advance to the next image after 3 seconds, wrapping back to the first one
    LaunchedEffect(
        pagerState.currentPage
    ) {
        // Each change of currentPage cancels this coroutine and starts a new one, so the
        // three-second wait always counts from the most recent page change.
        launch {
            delay(3000)
            try {
                // With 4 pages, page 1 moves to 2 and page 3 wraps to 0. With one page, 0 < 0 is
                // false, so the pager stays on page 0.
                val nextPage = if (pagerState.currentPage < pagerState.pageCount - 1) {
                    pagerState.currentPage + 1
                } else {
                    0
                }
                // scrollToPage jumps straight to the page without an animation, and the resulting
                // page change restarts the effect.
                pagerState.scrollToPage(nextPage)
            } catch (e: IllegalStateException) {
                // An IllegalStateException from the scroll is logged rather than thrown, and the
                // carousel stays on the same page.
                LogUtils.error("Banner", e.message ?: "", e)
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The page count comes from list.size, and when no padding is passed the content padding
        // falls back to zero.
        HorizontalPager(
            list.size,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            contentPadding = values ?: PaddingValues(0.dp)
        ) { page ->
            val url = if (list.size > page) {
                list[page]
            } else {
                ""
            }
            Box(
                modifier = Modifier
                    .aspectRatio(1f)
                    .graphicsLayer {
                        val pageOffset = calculateCurrentOffsetForPage(page).absoluteValue
                    }
                    .background(Color.Transparent),
                contentAlignment = Alignment.Center
            ) {
                // The clip comes before clickable in the chain, so clicks are handled inside the
                // rounded shape.
                RaltevoImage(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .clickable(
                            onClick = onBannerClick
                        ),
                    model = url,
                    contentDescription = "",
                    contentScale = ContentScale.Fit,
                    placeholder = R.drawable.ic_raltevo_fallback,
                    error = R.drawable.no_image_available_holder,
                    alignment = Alignment.Center,
                )
            }
        }
        // With a single image the indicator is left out.
        if (list.size > 1) {
            HorizontalPagerIndicator(
                pagerState,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 10.dp, bottom = 16.dp),
                activeColor = colorResource(id = R.color.home_blue),
                inactiveColor = inactiveBannerIndicatorColor,
                indicatorWidth = 12.dp,
                indicatorHeight = 6.dp,
                indicatorShape = RoundedCornerShape(12.dp)
            )
        }
    }
}
