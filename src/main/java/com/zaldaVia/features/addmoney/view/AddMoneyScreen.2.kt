package com.zaldaVia.features.addmoney.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.mobile.R

// Check mark shown only for backend payment options; checked when selected and a method type is set.
@Composable
private fun AddSelector(
    options: WalletPaymentOptions,
    isSelected: MutableState<Boolean>,
    screenState: AddMoneyScreenState
) {
    // Non-backend options render nothing here, so no space is reserved for the check mark.
    if (options.backendPaymentOption) {
        val resourceId =
            if (isSelected.value && screenState.selectedPaymentMethodType.value.isNotEmpty()) {
                R.drawable.ic_blue_check
            } else {
                R.drawable.ic_uncheck
            }
        // Size is applied before padding, so the 15dp end padding comes out of the 30dp box and
        // the icon is drawn about 15dp wide.
        Image(
            painter = painterResource(id = resourceId),
            contentDescription = "",
            modifier = Modifier
                .size(30.dp)
                .padding(start = 0.dp, top = 0.dp, end = 15.dp, bottom = 0.dp)
        )
    }
}

/**
 * Stateless, so the caller owns the selection and must recompose with the new isSelected after
 * onClick.
 */
@Composable
fun AmountClip(text: String, isSelected: Boolean, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .wrapContentWidth()
            .clickable(onClick = onClick)
            .height(38.dp)
            .width(90.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = if (isSelected) Color(0xFFDEE7FC)
        else Color(0xFFEFEFEF),
        border = BorderStroke(
            1.dp,
            Color(0xFFDEE7FC)
        ),
        elevation = 1.dp,
    ) {
        Text(
            text = text,
            modifier = Modifier.wrapContentSize(),
            color = Color(0x80323232),
            fontSize = 14.sp,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center
        )
    }
}
