/*
 * Renders two checkout address pieces: a tappable row showing one delivery address with a trailing
 * arrow, and the body of a modal bottom sheet with a title bar, a close icon and the address list.
 * The row leaves address display and default-marking to DeliveryAddressDisplay and reports taps
 * through onclick. The sheet never owns its visibility: it closes the caller's
 * ModalBottomSheetState on a coroutine from the caller's scope. It does this both from the close
 * icon and when an address is continued with.
 */
package com.zaldaVia.features.checkout.ui

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.ui.address.CheckOutAddressScreen
import com.zaldaVia.mobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The whole row carries the click handler, so a tap anywhere on it, the arrow included, calls
 * onclick. The default flags and markDefaultAsAddress are passed through unchanged.
 */
@Composable
internal fun Address(
    addressResponse: EPharmacyAddressResponse,
    isMarkAsDefault: Boolean,
    isDefaultAddressSelected: Boolean,
    onclick: () -> Unit,
    markDefaultAsAddress: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .clickable {
                onclick()
            },
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The arrow image is measured first, and weight(1f) then gives the address the remaining
        // width. A long address therefore wraps rather than pushing the arrow off the row.
        Row(modifier = Modifier
            .weight(1f)
            .padding(end = 5.dp)) {
            DeliveryAddressDisplay(
                response = addressResponse,
                isMarkAsDefault = isMarkAsDefault,
                isDefaultAddressSelected = isDefaultAddressSelected,
                markDefaultAsAddress = markDefaultAsAddress
            )
        }
        // With a null contentDescription, accessibility services treat the arrow as decorative.
        Image(
            painter = painterResource(id = R.drawable.ic_store_arrow_right),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 15.dp)
                .align(
                    Alignment.CenterVertically
                )
        )
    }
}

/**
 * The caller supplies the bottom sheet state and scope, and this composable only ever hides the
 * sheet. Opening it is left to code outside this function.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun AddressSelectionBottomSheet(
    bundle: Bundle,
    model: OrderSummaryScreenModel,
    scope: CoroutineScope,
    state: ModalBottomSheetState,
    onContinueClicked: (EPharmacyAddressResponse) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white)),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.delivery_address),
                modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
                color = colorResource(R.color.store_product_title_color),
                fontSize = 15.sp,
                fontFamily = nunito600
            )
            Image(
                painter = painterResource(id = R.drawable.ic_store_close),
                contentDescription = null,
                modifier = Modifier
                    .size(15.dp)
                    .clickable {
                        // hide() is a suspend function that animates the sheet closed, so it needs
                        // a coroutine. launch returns at once and does not wait for the animation.
                        scope.launch {
                            state.hide()
                        }
                    }
            )
        }

        // The divider separates the fixed title bar from the scrolling address content below it.
        Divider(color = colorResource(R.color.grey_border_color))
        // The address list is only shown once the screen model provides its navigation callback
        model.moveToNextPageCallback?.let { moveToNextPageCallback ->
            CheckOutAddressScreen(
                showTitle = true,
                bundle = bundle,
                onEditClicked = moveToNextPageCallback,
                onContinueClicked = { addressResponse ->
                    scope.launch {
                        // The hide is launched but not awaited, so onContinueClicked receives the
                        // chosen address while the sheet is still animating closed.
                        state.hide()
                    }
                    onContinueClicked(addressResponse)
                },
            )
        }


    }

}
