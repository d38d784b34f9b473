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

/**
 * Builds the order detail list. The order of the item calls below is the on-screen order, and each
 * optional section is skipped when its data is absent.
 */
internal class OrderDetailsLazyColumn(
    private val orderDetail: OrderDetailResponse,
    private val screenState: OrderDetailState,
    private val appPreferences: AppPreferences,
    private val chatUtils: ChatUtils,
    private val context: DashboardActivity,
    private val appUtils: AppUtils,
    private val analyticsHelper: AnalyticsHelper?,
    private val retrofitUtils: RetrofitUtils,
    private val openProductDetails: (EPProductDetailResponse) -> Unit,
    private val openOrderSummarySheet: (String, List<OrderTotalDetails>) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Header, info, products, divider, summary and footer are always added, whatever the
        // response holds.
        lazyColumn.item {
            OrderDetailHeaderItem(orderDetail = orderDetail).Content()
        }

        lazyColumn.item {
            OrderDetailInfoItem(
                screenState,
                appPreferences,
                chatUtils,
                context,
                appUtils,
                analyticsHelper,
                retrofitUtils
            ).Content()
        }

        // RX CART BANNER ITEM
        if (!orderDetail.rxCartItemFlowBanner.isNullOrEmpty()) {
            lazyColumn.item {
                RxCartBannerItem(orderDetail = orderDetail).Content()
            }
        }

        lazyColumn.item {
            OrderProductsItem(orderDetail, openProductDetails).Content()
        }

        lazyColumn.item {
            OrderDetailsDivider()
        }

        // RATING ITEM
        if (orderDetail.isRatingAllowed == true) {
            lazyColumn.item {
                RatingItem(orderDetail, screenState, context).Content()
            }
        }

        // SHIPMENT DETAILS
        if (orderDetail.shipmentDetails.isNotEmpty()) {
            lazyColumn.item {
                ShipmentDetailsItem(orderDetail, screenState).Content()
            }
        }

        // PROMO CODE ITEM
        orderDetail.promoCodeDetails?.takeIf { it.hasAppliedPromoCode == true }
            ?.let { promoCodeDetails ->
                lazyColumn.item {
                    PromoCodeItem(promoCodeDetails).Content()
                }
            }
        //  ACTION BUTTONS
        orderDetail.actionButtonsV2.forEach { actionButton ->
            lazyColumn.item {
                // One lazy item per action button, so an empty list adds nothing.
                with(ActionButtonItem(actionButton, screenState, analyticsHelper)) { Content() }
            }
        }

        // Skipping a null or empty list keeps the section title from showing with no rows under
        // it.
        if (!orderDetail.orderItems.isNullOrEmpty()) {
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
            OrderSummaryItem(orderDetail, screenState, openOrderSummarySheet).Content()
        }

        // REFUND DETAILS
        orderDetail.refundDetails?.takeIf { it.isNotEmpty() }?.let {
            // The header only appears when at least one refund row follows it.
            lazyColumn.item {
                RefundHeader()
            }

            // Each refund row is its own lazy item and receives the whole list plus its index.
            lazyColumn.items(it.size) { index ->
                RefundItem(orderDetail, it, index).Content()
            }
        }

        // DOWNLOAD BUTTONS
        orderDetail.downloadButtons?.forEach { downloadButton ->
            lazyColumn.item {
                DownloadButtonItem(downloadButton, screenState).Content()
            }
        }

        // DELIVERY ADDRESS ITEM
        if (orderDetail.deliveryAddress != null) {
            lazyColumn.item {
                DeliveryAddressItem(orderDetail).Content()
            }
        }

        // SUPPLIER NAME ITEM
        if (!orderDetail.supplierName.isNullOrEmpty()) {
            lazyColumn.item {
                SupplierItem(orderDetail = orderDetail).Content()
            }
        }

        // CUSTOMER DETAILS
        orderDetail.customerDetails?.let { customerDetails ->
            lazyColumn.item {
                CustomerDetailsItem(customerDetails).Content()
            }
        }

        // The footer is always the last item.
        lazyColumn.item {
            OrderDetailsFooter()
        }
    }
}
