/*
 * Draws one selectable tab per payment-limit preference and ties tab clicks to the pager. The tab
 * whose position equals tabIndex is highlighted. Clicking any tab starts an animated scroll on the
 * shared PagerState through the supplied CoroutineScope, and the target page is the tab's position
 * in paymentLimitResponse.
 */
package com.zaldaVia.features.card.transactionLimit.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.PagerState
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R
import com.zaldaVia.model.PaymentLimitPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Nothing here changes tabIndex, so clicking a tab only moves the pager; the highlight moves only
 * when the caller recomposes this with a new index.
 */
internal class TransactionLimitTabsContent(
    private val paymentLimitResponse: List<PaymentLimitPreference>,
    private val tabIndex: Int,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke() {
        // Tab i targets page i, so tabs line up with TransactionLimitPagerContent's pages only
        // when both are given the same list in the same order.
        paymentLimitResponse.forEachIndexed { index, item ->
            val selected = tabIndex == index
            Card(
                modifier = Modifier.padding(5.dp),
                backgroundColor = if (selected) {
                    Color.White
                } else {
                    colorResource(id = R.color.coupon_bg_color)
                },
                elevation = if (selected) 3.dp else 0.dp
            ) {
                Tab(
                    selected = selected,
                    onClick = {
                        coroutineScope.launch {
                            // animateScrollToPage suspends, so it runs in a launched coroutine;
                            // the click handler returns at once and the animation lives as long as
                            // the passed scope.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    modifier = Modifier
                        .clip(
                            RoundedCornerShape(4.dp)
                        )
                        .background(
                            if (selected) {
                                // The Tab background repeats the Card colour so the clipped 4.dp
                                // rounded area blends with the card behind it.
                                Color.White
                            } else {
                                colorResource(id = R.color.coupon_bg_color)
                            }
                        ),
                    text = {
                        Text(
                            text = item.displayText, fontSize = 15.sp,
                            color = if (selected) {
                                // Only the text colour changes with selection; size, weight and
                                // font stay the same for every tab.
                                colorResource(id = R.color.category_title)
                            } else {
                                colorResource(id = R.color.store_light_gray_text)
                            },
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            fontFamily = nunito700,
                        )
                    }
                )
            }

        }
    }
}
