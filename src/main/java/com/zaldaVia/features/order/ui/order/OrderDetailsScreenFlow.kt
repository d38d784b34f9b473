/*
 * Shows an order's details under a shared header whose back action calls onBackPressed. The launch
 * type picks between a quotation view keyed by UUID and a regular order view keyed by integer id.
 * Product taps in the regular view are passed to the hosting DashboardActivity.
 */
package com.zaldaVia.features.order.ui.order

import android.annotation.SuppressLint

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.zaldaVia.features.order.ui.orderMedicine.QuotationOrderDetailsScreen
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.mobile.R

/**
 * Lint is silenced because the content lambda does not use the PaddingValues that Scaffold passes
 * in.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun OrderDetailsScreenFlow(
    orderLaunchType: String?, pharmacyOrderId: Int?,
    pharmacyOrderUUID: String?, onBackPressed: () -> Unit
) {
    // This cast throws if the composable is hosted by any context that is not a DashboardActivity.
    val activity = LocalContext.current as DashboardActivity
    Scaffold(
        topBar = {
            StoreCommonHeader(
                title = stringResource(id = R.string.my_order_details),
                onBackPressed = { onBackPressed()})
        },
        content = {
            // Quotation orders are shown only when their UUID is known
            if (orderLaunchType == "pharmacy_quotation_order"){
                // With a null UUID, the content area stays empty.
                pharmacyOrderUUID?.let { QuotationOrderDetailsScreen(it) }
            } else {
                // Any launch type other than the quotation one lands here, and a null
                // pharmacyOrderId is passed on as 0.
                OrderDetailsScreen(
                    openProductDetails = { productListingDisplayItem ->
                        activity.openProductDetail(productListingDisplayItem)
                    },
                    orderItemId = pharmacyOrderId ?: 0
                )
            }
        }
    )
}
