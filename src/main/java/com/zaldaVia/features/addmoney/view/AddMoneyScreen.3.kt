package com.zaldaVia.features.addmoney.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.mobile.R

@Composable
private fun LoadingView() {

    Column(
        modifier = Modifier
            .padding(top = 143.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.Asset("progress_loader.json")
        )
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .size(140.dp),
            isPlaying = true,
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Inside
        )

        RenderText(
            text = stringResource(id = R.string.we_are_processing),
            style = TextStyle(
                color = colorResource(id = R.color.black),
                fontSize = 20.sp,
                fontFamily = nunito700,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
private fun MoreOptionItem(
    screenState: AddMoneyScreenState,
    selectedPaymentOptions: WalletPaymentOptions?,
    paymentOption: WalletPaymentOptions,
    paddingValues: PaddingValues,
    onPaymentOptionSelected: (WalletPaymentOptions, Boolean) -> Unit
) {
    // Rewritten from selectedPaymentOptions on every recomposition, so the saved value only
    // matters between a click and the parent's next recomposition.
    val isSelected = rememberSaveable { mutableStateOf(false) }
    // Matching is by displayTitle, so options sharing a title all show as selected. With no
    // selection and a null title, null == null also marks this item selected.
    isSelected.value =
        selectedPaymentOptions?.displayTitle == paymentOption.displayTitle
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(parseColor("#FFFFFF"))
            .padding(paddingValues)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    isSelected.value = !isSelected.value
                    onPaymentOptionSelected(paymentOption, isSelected.value)
                },
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight lets the icon, title and selector take the leftover width, keeping AddIcon at its
        // natural size on the right.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // A bundled drawable wins over the remote displayIcon. The grey placeholder covers
            // loading and failed loads.
            if (paymentOption.resourceId != null) {
                Image(
                    painter = painterResource(id = paymentOption.resourceId),
                    modifier = Modifier.size(22.dp),
                    contentDescription = "",
                    contentScale = ContentScale.Fit
                )
            } else {
                RaltevoImage(
                    modifier = Modifier.size(22.dp),
                    imgUrl = paymentOption.displayIcon ?: "",
                    placeholder = R.drawable.ic_raltevo_grey,
                    error = R.drawable.ic_raltevo_grey,
                    scaleType = ContentScale.Fit
                )
            }

            Text(
                text = paymentOption.displayTitle ?: "",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f),
                color = parseColor("#7D7D7D"),
                fontSize = 13.sp,
                fontFamily = nunito600,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            AddSelector(paymentOption, isSelected, screenState)
        }
        AddIcon(paymentOption)
    }

    // Re-applies a preselected option once when returning from the add flow
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, this runs once each time the item enters composition, not on
        // recomposition.
        if (isSelected.value && screenState.isComingFromAddFlow.value) {
            if (paymentOption.backendPaymentOption) {
                onPaymentOptionSelected(paymentOption, isSelected.value)
            } else {
                onPaymentOptionSelected(paymentOption, true)
            }
            // Cleared after the first match, so items composed later or recomposed do not report
            // the selection again.
            screenState.isComingFromAddFlow.value = false
        }
    }
}
