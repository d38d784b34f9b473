package com.zaldaVia.features.checkout.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.api.response.RaltevoPlusMembership
import com.zaldaVia.features.checkout.api.response.OrderTotalDetails
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences

/**
 * Draws the cart's price details and, for non-members, the join Raltevo Plus card. Implemented as a
 * class so it can be passed where an AnimatedVisibilityScope content lambda is expected.
 */
internal class StoreCartContentLambda(
    private val screenState: StoreCartScreenState,
    private val openOrderSummarySheet: (BottomSheetScreen, String, List<OrderTotalDetails>) -> Unit,
    private val appPreferences: AppPreferences,
    private val analyticsHelper: AnalyticsHelper,
    private val openBottomSheet: (BottomSheetScreen, RaltevoPlusMembership) -> Unit
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        with(screenState) {
            with(openOrderSummarySheet) {
                with(appPreferences) {
                    with(analyticsHelper) {
                        with(openBottomSheet) {

                            // Nothing is drawn until a checkout response is present. A null
                            // response leaves this content empty.
                            storeCheckoutResponse.value?.let { response ->

                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.Top
                                ) {

                                    // price details
                                    DividerByThickness(6.dp)

                                    // highLight is toggled by ScrollAndHighlightRoutine, so the
                                    // background blinks between these two colours while that
                                    // routine runs.
                                    val backgroundColor = if (highLight.value) {
                                        parseColor("#E7EEFF")
                                    } else colorResource(R.color.white)

                                    // The summary action is remembered against the callback and the
                                    // totals. A new action object is built only when either changes,
                                    // not on every recomposition.
                                    StoreCheckoutPriceDetails(
                                        backgroundColor,
                                        response.orderTotalDetails,
                                        highLight.value,
                                        remember(this@StoreCartContentLambda.openOrderSummarySheet, response.orderTotalDetails) {
                                            PriceDetailsSummaryAction(this@StoreCartContentLambda.openOrderSummarySheet, response.orderTotalDetails)
                                        }
                                    )

                                    //join raltevo plus card
                                    response.raltevoPlusMembership?.let {membership ->
                                        if (membership.isRaltevoPlusMember == false) {
                                            // The divider and card appear only when
                                            // isRaltevoPlusMember is explicitly false. A null flag
                                            // or a missing membership shows neither.
                                            DividerByThickness(6.dp)
                                            JoinRaltevoPlusCardView(
                                                membership,
                                                JoinRaltevoPlusAction(this@StoreCartContentLambda.appPreferences, this@StoreCartContentLambda.analyticsHelper, this@StoreCartContentLambda.openBottomSheet, membership)
                                            )
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

}
