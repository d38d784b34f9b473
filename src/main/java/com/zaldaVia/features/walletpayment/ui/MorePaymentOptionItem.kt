/*
 * Draws one selectable payment option row. MorePaymentOptionItem remembers a selection flag for
 * each row and passes it to PaymentOptionRow, along with a click action built from the data and
 * that flag. The row recomputes the flag from the selected option on every composition and picks
 * the check image from it. The icon is a local drawable when one is set, and a remote image
 * otherwise.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.mobile.R

/**
 * One wallet payment option row: icon, title and a check image that shows whether it is chosen.
 * The row is chosen when its title matches the selected option's title.
 */
@Composable
fun MorePaymentOptionItem(data: MorePaymentOptionItemData) {
    // remember keeps one flag per item across recompositions, but PaymentOptionRow overwrites it
    // each time, so a value written elsewhere holds only until the row composes again.
    val isSelected = remember { MorePaymentOptionSelectedState() }
    // PaddingValues takes start, top, end and bottom in that order.
    PaymentOptionRow(data.paymentOption, data.selectedPaymentOptions, isSelected, MorePaymentOptionClickAction(data, isSelected),
        PaddingValues(data.startPadding, data.topPadding, data.endPadding, data.bottomPadding), data.imagePlaceHolderId)
}

/** The option row itself, for add money's and the loan repayment's rows; [isSelected] follows [selected]. */
@Composable
internal fun PaymentOptionRow(
    option: WalletPaymentOptions,
    selected: WalletPaymentOptions?,
    isSelected: MutableState<Boolean>,
    onClick: () -> Unit,
    padding: PaddingValues,
    imagePlaceHolderId: Int
) {
    // Titles decide selection, so two options with the same title both show as selected, and a
    // null selection marks an option with a null title as selected (null == null).
    isSelected.value = selected?.displayTitle == option.displayTitle
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // resourceId wins; without it the remote displayIcon is loaded, with imagePlaceHolderId
        // shown both while loading and on error.
        option.resourceId?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = "",
                modifier = Modifier.size(22.dp),
                contentScale = ContentScale.Fit
            )
        } ?: RaltevoImage(
            modifier = Modifier.size(22.dp),
            model = option.displayIcon ?: "",
            contentScale = ContentScale.Fit,
            placeholder = imagePlaceHolderId,
            error = imagePlaceHolderId
        )
        // weight(1f) gives the title the width left between the icon and the check, cut to one
        // line with an ellipsis.
        Text(
            option.displayTitle ?: "",
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            color = "#7D7D7D".parseColor(),
            fontSize = 13.sp,
            fontFamily = nunito600,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Only backend options get a check image; size(30.dp) followed by padding(end = 15.dp)
        // leaves the image an area 15dp wide and 30dp high.
        if (option.backendPaymentOption) {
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
