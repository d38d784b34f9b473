/*
 * Renders one lazy-list item: a price-details block between two 6 dp dividers. The item reads
 * highLight.value while it draws, so every flip of that state recomposes it. While highLight is
 * true, the background switches from white to a parsed colour and the details are enabled. A tap
 * runs PaymentScreenOpenSheet, built from the sheet callback, coroutine scope, sheet state and the
 * response's order totals. The itemScope argument is not used.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class PaymentScreenItemContent(
    private val highLight: MutableState<Boolean>,
    private val response: EPCheckoutResponse,
    private val showSheet: (BottomSheetLayout) -> Unit,
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            DividerByThickness(6.dp)
            // The same highLight read drives both the colour and enabled, so the block can only be
            // clicked while it is highlighted.
            StoreCheckoutPriceDetails(
                backgroundColor = if (highLight.value) parseColor("#E7EEFF") else colorResource(id = R.color.white),
                orderTotalDetails = response.orderTotalDetails, enabled = highLight.value,
                onClick = PaymentScreenOpenSheet(showSheet, scope, bottomSheetState, response.orderTotalDetails)
            )
            DividerByThickness(6.dp)
        }
    }
}
