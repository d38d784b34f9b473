/*
 * Shows the details of one quotation-flow pharmacy order as a vertical scrolling list. The screen
 * gets its dependencies from Koin and builds a remembered QuotationOrderDetailsState for the given
 * orderUuid. It reads the state's order detail, and once that detail is non-null it hands it to a
 * LazyListScope extension that adds the sections in a fixed top-to-bottom order. The help-center
 * callback either opens chat through ChatUtils or asks the state for chat settings, and otherwise
 * falls back to a support web view.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.checkout.ui.BACKGROUND
import com.zaldaVia.features.order.api.response.EPharmacyOrderDetail
import com.zaldaVia.features.order.ui.common.OrderAddress
import com.zaldaVia.features.order.ui.common.OrderHelpCenter
import com.zaldaVia.features.order.ui.common.OrderIdDetail
import com.zaldaVia.features.order.ui.common.OrderPriceDetails
import com.zaldaVia.features.order.ui.common.OrderSenderDetail
import com.zaldaVia.features.order.ui.common.OrderTrackProgress
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.order.ui.states.QuotationOrderDetailsState
import com.zaldaVia.features.order.viewmodel.PharmacyOrderViewModel
import com.zaldaVia.features.store.repository.DiscoveryHomePageRepositoryImpl
import com.zaldaVia.features.store.repository.DiscoveryRepositoryImpl
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.ChatUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The caller passes only orderUuid; the view model defaults to the Koin-scoped instance, and every
 * other collaborator is injected here and forwarded to both the state holder and the list builder.
 */
@Composable
fun QuotationOrderDetailsScreen(
    orderUuid: String, pharmacyOrderViewModel: PharmacyOrderViewModel = koinViewModel()
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val appUtils = koinInject<AppUtils>()
    val appPreferences = koinInject<AppPreferences>()
    val retrofitUtils = koinInject<RetrofitUtils>()
    val chatUtils = koinInject<ChatUtils>()
    val analyticsHelper = koinInject<AnalyticsHelper>()
    val discoveryProductsRepository = koinInject<DiscoveryRepositoryImpl>()
    val discoveryHomePageRepository = koinInject<DiscoveryHomePageRepositoryImpl>()
    // Because the state is remembered with every argument as a key, a different orderUuid or
    // lifecycle owner yields a new state object instead of reusing the old one.
    val screenModel = rememberQuotationOrderDetailScreenModel(
        context,
        appUtils,
        appPreferences,
        retrofitUtils,
        orderUuid,
        chatUtils,
        pharmacyOrderViewModel,
        lifecycleOwner,
        discoveryProductsRepository,
        discoveryHomePageRepository
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BACKGROUND), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // While the order detail value is null, the column renders only the background and no list
        // items.
        screenModel.ePharmacyOrderDetail.value?.let { orderDetail ->
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                addOrderDetailItems(
                    orderDetail, screenModel, appPreferences, chatUtils, context, appUtils, analyticsHelper, retrofitUtils
                )
            }
        }
    }
}

/**
 * Item order here is the on-screen order: header, help center, optional banner, optional tracking,
 * price, optional spacer, optional address, sender and a closing spacer.
 */
private fun LazyListScope.addOrderDetailItems(
    orderDetail: EPharmacyOrderDetail,
    screenState: QuotationOrderDetailsState,
    appPreferences: AppPreferences,
    chatUtils: ChatUtils,
    context: Context,
    appUtils: AppUtils,
    analyticsHelper: AnalyticsHelper,
    retrofitUtils: RetrofitUtils
) {
    item {
        // When the order has no address, the customer name shown in the header is an empty string.
        val name = orderDetail.address?.name ?: ""
        // Every underscore becomes a space and only the first character is uppercased, so
        // "out_for_delivery" becomes "out for delivery" and then "Out for delivery".
        val modifiedStatus = orderDetail.status.replace("_", " ")
        val status = modifiedStatus.replaceFirstChar { char -> char.uppercase() }
        OrderIdDetail(orderDetail.orderUuid, name, status, true)
    }
    item {
        OrderHelpCenter {
            // The comparison with true sends a null setting to the web-view branch, the same as
            // false.
            if (screenState.enableKaptureChatSetting.value == true) {
                val savedChatSettingJson = appPreferences.getStringFromOtherPreference("key_kap_chat_setting")
                // Chat starts only if a non-empty setting JSON is already saved under
                // "key_kap_chat_setting"; otherwise the state is asked to fetch the settings, so
                // this tap does not open chat.
                if (!savedChatSettingJson.isNullOrEmpty()) {
                    chatUtils.startKapChat(context)
                } else screenState.getChatSetting()
            } else {
                // The support page URL comes from a string resource and is opened as a "webview"
                // action, with an empty string as the third argument.
                openActionUrl(
                    "webview",
                    context.getString(R.string.support_raltevo_store_tile_url),
                    "",
                    context,
                    appUtils,
                    appPreferences,
                    analyticsHelper,
                    retrofitUtils
                )
            }
        }
    }
    item {
        Spacer(modifier = Modifier.height(10.dp))
    }
    // The banner item is added only when the banner string is neither null nor empty, so no blank
    // 70dp image slot appears.
    if (!orderDetail.quotationFlowBanner.isNullOrEmpty()) {
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 6.dp)
                    .background(Color.White),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(Color.White)
                        .padding(start = 14.dp, top = 19.dp, end = 10.dp, bottom = 21.dp)
                ) {
                    RaltevoImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(70.dp),
                        orderDetail.quotationFlowBanner,
                        "",
                        ContentScale.FillBounds
                    )
                }
            }
        }
    }
    // The tracking section needs a timeline that is both non-null and non-empty.
    orderDetail.shipmentTimeline?.let {
        if (it.isNotEmpty()) {
            item {
                Column(
                    modifier = Modifier.background(Color.White)
                ) {
                    Column(
                        modifier = Modifier.padding(start = 17.dp, top = 17.dp, bottom = 17.dp)
                    ) {
                        RenderText(
                            stringResource(R.string.order_tracking),
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 14.sp,
                            bottomPadding = 15.dp
                        )
                        // The timeline entries are passed together with the state's current
                        // detailedTracking value.
                        OrderTrackProgress(it, screenState.detailedTracking.value)
                    }
                }
            }
        }
    }
    item {
        // If orderItems is null, the item count is shown as 0, and a missing ordered date becomes
        // an empty string.
        OrderPriceDetails(
            orderDetail.orderItems?.size ?: 0, orderDetail.orderUuid, orderDetail.orderedDate ?: "", orderDetail.totalMrpDisplay
        )
    }
    // Only a spacer depends on refundDetails, and it is added only when that collection has
    // entries.
    if (orderDetail.refundDetails.isNotEmpty()) {
        item {
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
    // The delivery address item is left out entirely when the order has no address.
    orderDetail.address?.let {
        item {
            OrderAddress(
                stringResource(R.string.delivery_address), orderDetail.address.addressForOrderDetail(), orderDetail.address.mobile
            )
        }
    }
    // Unlike the address item, the sender block is always added, and its name and mobile number
    // fall back to empty strings when the address is null.
    item {
        OrderSenderDetail(
            stringResource(R.string.txt_dof_bank_customer_name),
            orderDetail.address?.name ?: "",
            stringResource(R.string.customer_number),
            orderDetail.address?.mobile ?: ""
        )
    }
    item {
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Creates the screen's state holder once per distinct set of inputs and keeps it across
 * recompositions. The QuotationOrderDetailsState constructor takes lifecycleOwner before
 * pharmacyOrderViewModel, which is the reverse of this function's parameter order, so keep the
 * argument positions in step when editing either.
 */
@Composable
fun rememberQuotationOrderDetailScreenModel(
    context: Context,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    orderUuid: String,
    chatUtils: ChatUtils,
    pharmacyOrderViewModel: PharmacyOrderViewModel,
    lifecycleOwner: LifecycleOwner,
    discoveryProductsRepository: DiscoveryRepositoryImpl,
    discoveryHomePageRepository: DiscoveryHomePageRepositoryImpl
): QuotationOrderDetailsState {
    // Any key that compares unequal to its previous value throws away the old state and builds a
    // fresh one, including whatever the old state had loaded.
    return remember(
        context,
        appUtils,
        appPreferences,
        retrofitUtils,
        orderUuid,
        chatUtils,
        pharmacyOrderViewModel,
        lifecycleOwner,
        discoveryProductsRepository,
        discoveryHomePageRepository
    ) {
        QuotationOrderDetailsState(
            context,
            appUtils,
            appPreferences,
            retrofitUtils,
            orderUuid,
            chatUtils,
            lifecycleOwner,
            pharmacyOrderViewModel,
            discoveryProductsRepository,
            discoveryHomePageRepository
        )
    }
}
