/*
 * Builds the order detail screen as a sequence of lazy list items. Invoking this object with a
 * LazyListScope appends one item per section in the order written, so the code order is the
 * display order. Six sections are always added: id, help center, product details, divider, price
 * details and footer. The others appear only when their response fields hold data. Preferences,
 * helpers and the shared screen state are kept as fields and handed to whichever section
 * composables need them.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyListScope
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.api.response.OrderTotalDetails
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.states.OrderDetailState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.ChatUtils
import com.zaldaVia.utils.RetrofitUtils

internal class OrderDetailsLazyColumn(
    private val orderDetail: OrderDetailResponse,
    private val screenState: OrderDetailState,
    private val appPreferences: AppPreferences,
    private val chatUtils: ChatUtils,
    private val context: DashboardActivity,
    private val appUtils: AppUtils,
    private val analyticsHelper: AnalyticsHelper,
    private val retrofitUtils: RetrofitUtils,
    private val openProductDetails: (EPProductDetailResponse) -> Unit,
    private val openOrderSummarySheet: (String, List<OrderTotalDetails>) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // No keys are passed to item, so each row is identified by its position. Every conditional
        // row below shifts the positions of all rows after it.
        lazyColumn.item {
            OrderIdDetailItem(orderDetail)
        }

        lazyColumn.item {
            OrderHelpCenterItem(
                screenState,
                appPreferences,
                chatUtils,
                context,
                appUtils,
                analyticsHelper,
                retrofitUtils
            )
        }

        // RX CART BANNER ITEM
        if (!orderDetail.rxCartItemFlowBanner.isNullOrEmpty()) {
            // Null and empty banner values both skip this row.
            lazyColumn.item {
                OrderBannerItem(orderDetail)
            }
        }

        lazyColumn.item {
            OrderProductDetailItem(orderDetail, openProductDetails)
        }

        lazyColumn.item {
            OrderDetailsDivider()
        }

        // RATING ITEM
        if (orderDetail.isRatingAllowed == true) {
            // isRatingAllowed is compared with true, so both null and false hide the rating row.
            lazyColumn.item {
                OrderRatingItem(orderDetail, screenState, context)
            }
        }

        // SHIPMENT DETAILS
        if (orderDetail.shipmentDetails.isNotEmpty()) {
            // An empty shipment list adds no tracking row.
            lazyColumn.item {
                OrderDetailsTrackingItem(orderDetail, screenState)
            }
        }

        // PROMO CODE ITEM
        orderDetail.promoCodeDetails?.takeIf { it.hasAppliedPromoCode == true }
            ?.let { promoCodeDetails ->
                lazyColumn.item {
                    // Added only when promoCodeDetails exists and hasAppliedPromoCode is exactly
                    // true. A null or false flag leaves no item.
                    OrderDetailsPromoCodeItem(promoCodeDetails)
                }
            }
        //  ACTION BUTTONS
        orderDetail.actionButtonsV2.forEach { actionButton ->
            lazyColumn.item {
                // Content needs two receivers: with supplies the ActionButtonItem, and the item
                // lambda supplies the LazyItemScope. One row is added per entry, and an empty list
                // adds none.
                with(ActionButtonItem(actionButton, screenState, analyticsHelper)) { Content() }
            }
        }

        if (!orderDetail.orderItems.isNullOrEmpty()) {
            // Null or empty orderItems skip the whole section, including its title.
            lazyColumn.item {
                with(
                    OrderItemsSection(
                        orderDetail = orderDetail,
                        screenState = screenState
                    )
                ) { Content() }
            }
        }

        lazyColumn.item {
            OrderPriceDetailsItem(orderDetail, screenState, openOrderSummarySheet)
        }

        // REFUND DETAILS
        orderDetail.refundDetails?.takeIf { it.isNotEmpty() }?.let {
            lazyColumn.item {
                RefundHeader()
            }

            // The header is added first, then one row per refund, each given the whole list and
            // its index. For example, three refunds yield a header plus rows with indexes 0, 1 and
            // 2.
            lazyColumn.items(it.size) { index ->
                OrderDetailRefundItem(orderDetail, it, index)
            }
        }

        // DOWNLOAD BUTTONS
        orderDetail.downloadButtons?.forEach { downloadButton ->
            lazyColumn.item {
                // One row per download button; a null or empty list adds none.
                OrderActionsTileItem(downloadButton, screenState)
            }
        }

        // DELIVERY ADDRESS ITEM
        if (orderDetail.deliveryAddress != null) {
            lazyColumn.item {
                DeliveryAddressTileItem(orderDetail)
            }
        }

        // SUPPLIER NAME ITEM
        if (!orderDetail.supplierName.isNullOrEmpty()) {
            lazyColumn.item {
                SupplierTileItem(orderDetail)
            }
        }

        // CUSTOMER DETAILS
        orderDetail.customerDetails?.let { customerDetails ->
            lazyColumn.item {
                // Shown whenever customerDetails is non-null, without checking its contents.
                SenderTileItem(customerDetails)
            }
        }

        lazyColumn.item {
            OrderDetailsFooter()
        }
    }
}
