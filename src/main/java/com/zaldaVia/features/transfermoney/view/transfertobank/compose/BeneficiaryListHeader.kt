package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.mobile.R

/**
 * The padding is on the Text's own modifier, so it adds 15dp on each side and 6dp above and below
 * the text. The caller's container sees the padded size. It is also the label of each beneficiary's
 * card.
 */
val beneficiaryListHeaderText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.send_money_title),
        modifier = Modifier.padding(horizontal = 15.dp, vertical = 6.dp),
        color = colorResource(R.color.follow_these_step_blue),
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * The title above the beneficiary list.
 */
@Composable
fun BeneficiaryListHeader() = beneficiaryListHeaderText()
