/*
 * Renders the you_want_to_disable string in the black sub-heading colour at 11 sp and medium
 * weight. This makes it smaller and lighter than ProfileDofConfirmationTitle's 14 sp semibold
 * line.
 */
package com.zaldaVia.features.profile.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zaldaVia.mobile.R

internal object ProfileDisableConfirmationText {
    val content: @Composable () -> Unit = {
        Text(
            stringResource(R.string.you_want_to_disable),
            color = colorResource(R.color.black_sub_heading_color),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
