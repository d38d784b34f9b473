package com.zaldaVia.features.walletpayment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

/**
 * One loan repayment option row: icon, title and a check image that shows whether it is chosen.
 * The row is chosen when its title matches the selected option's title.
 */
@Composable
fun MorePaymentOptionLRItem(data: MPLOIRData) {
    val isSelected = remember { MorePaymentOptionLRSelectedState() }
    isSelected.value = data.selectedPaymentOptions?.displayTitle == data.paymentOption.displayTitle
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = data.startPadding,
                top = data.topPadding,
                end = data.endPadding,
                bottom = data.bottomPadding
            )
            .clickable(onClick = MorePaymentOptionLRClickAction(data, isSelected)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        data.paymentOption.resourceId?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = "",
                modifier = Modifier.size(22.dp),
                contentScale = ContentScale.Fit
            )
        } ?: RaltevoImage(
            modifier = Modifier.size(22.dp),
            model = data.paymentOption.displayIcon ?: "",
            contentScale = ContentScale.Fit,
            placeholder = data.imagePlaceHolderId,
            error = data.imagePlaceHolderId
        )
        Text(
            data.paymentOption.displayTitle ?: "",
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            color = "#7D7D7D".parseColor(),
            fontSize = 13.sp,
            fontFamily = nunito600,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        if (data.paymentOption.backendPaymentOption) {
            Image(
                painter = painterResource(if (isSelected.value) R.drawable.ic_blue_check else R.drawable.ic_uncheck),
                contentDescription = "",
                modifier = Modifier
                    .size(30.dp)
                    .padding(end = 15.dp)
            )
        }
    }
}
