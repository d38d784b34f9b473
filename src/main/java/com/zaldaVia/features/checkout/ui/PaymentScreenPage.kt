package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.payment.model.PharmacyPaymentType
import com.zaldaVia.features.store.model.StorePaymentOptions
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

private val BACKGROUND = Color(0xFFF5F5F5)

private val selectedPaymentMethod = mutableStateOf<EPCheckoutResponse.PaymentMethod?>(null)

@Composable
fun MorePaymentOptionItem(
    screenState: PaymentScreenState? = null,
    selectedPaymentOptions: StorePaymentOptions?,
    paymentType: String,
    paymentOption: StorePaymentOptions,
    isSinglePaymentOption: Boolean = true,
    topPadding: Dp = 0.dp,
    startPadding: Dp = 0.dp,
    endPadding: Dp = 0.dp,
    bottomPadding: Dp = 0.dp,
    onPaymentOptionSelected: (StorePaymentOptions, isSelected: Boolean) -> Unit,
    imagePlaceHolderId: Int = R.drawable.ic_raltevo_grey
) {
    val isSelected = rememberSaveable {
        mutableStateOf(false)
    }
    // Recomputed on every recomposition, so a local toggle lasts only until the parent passes a
    // new selectedPaymentOptions. Matching is by displayTitle, and two null titles count as a
    // match.
    isSelected.value = selectedPaymentOptions?.displayTitle == paymentOption?.displayTitle

    // The same three types that get a radio button also get the tinted background.
    val bgClr =
        if (paymentType.equals(PharmacyPaymentType.TYPE_CREDIT.type) || paymentType.equals(
                PharmacyPaymentType.TYPE_WALLET.type
            ) || paymentType.equals(PharmacyPaymentType.TYPE_COD.type)
        ) {
            "#E7EEFF".parseColor()
        } else {
            "#FFFFFF".parseColor()
        }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(bgClr)
            .padding(
                start = startPadding,
                top = topPadding,
                end = endPadding,
                bottom = bottomPadding
            )
            // Click handling without a ripple indication
            .composed {
                // Tapping anywhere on the row flips the state and passes the new value to the
                // callback.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    isSelected.value = !isSelected.value
                    onPaymentOptionSelected(paymentOption, isSelected.value)
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A local drawable takes precedence. Otherwise the icon loads from displayIcon, with the
        // placeholder shown while loading and on error.
        paymentOption.resourceId?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = "",
                modifier = Modifier.size(22.dp),
                contentScale = ContentScale.Fit
            )
        } ?: RaltevoImage(
            modifier = Modifier.size(22.dp),
            url = paymentOption.displayIcon ?: "",
            contentScale = ContentScale.Fit,
            imagePlaceHolderId = imagePlaceHolderId,
            errorImageId = imagePlaceHolderId
        )
        // weight(1f) gives the title the remaining width, which pushes the selector to the end.
        // Long titles are cut to one ellipsized line.
        Text(
            paymentOption.displayTitle ?: "",
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            color = "#7D7D7D".parseColor(),
            fontSize = 13.sp,
            fontFamily = nunito600,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Credit, wallet and COD rows use a radio button. Other types show a check image, and only
        // for backend payment options.
        if (!(paymentType.equals(PharmacyPaymentType.TYPE_CREDIT.type) || paymentType.equals(
                PharmacyPaymentType.TYPE_WALLET.type
            ) || paymentType.equals(PharmacyPaymentType.TYPE_COD.type))
        ) {
            if(paymentOption?.backendPaymentOption == true) {
                Image(
                    painter = painterResource(
                        if (isSelected.value) R.drawable.ic_blue_check
                        else R.drawable.ic_uncheck
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .size(30.dp)
                        .padding(end = 15.dp)
                )
            }
        } else {
            RadioButton(
                selected = isSelected.value,
                onClick = {
                    isSelected.value = !isSelected.value
                    onPaymentOptionSelected(paymentOption, isSelected.value)
                },
                colors = RadioButtonDefaults.colors(selectedColor = colorResource(id = R.color.cancel_order))
            )
            // With a single option in the credit, wallet or COD group, it is auto-selected and
            // reported once. The constant key stops this from repeating on recomposition.
            if (isSinglePaymentOption)
                LaunchedEffect(key1 = true) {
                    isSelected.value = true
                    onPaymentOptionSelected(paymentOption, isSelected.value)
                }
        }
    }
    // Runs once, on first composition. If this row starts out selected after the add flow, it
    // reports the selection and clears the flag so later rows don't report it again.
    LaunchedEffect(key1 = Unit) {
        if (isSelected.value) {
            if (screenState?.isComingFromAddFlow()?.value == true) {
                if (paymentOption.backendPaymentOption) {
                    onPaymentOptionSelected(paymentOption, isSelected.value)
                } else {
                    onPaymentOptionSelected(paymentOption, true)
                }
                screenState?.isComingFromAddFlow()?.value = false
            }
        }
    }
}
