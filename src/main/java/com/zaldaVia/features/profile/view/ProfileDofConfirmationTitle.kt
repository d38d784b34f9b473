/*
 * Renders the dof_confirmation_title string in the black heading colour at 14 sp and semibold
 * weight. This makes it larger and heavier than ProfileDisableConfirmationText's 11 sp medium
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

internal object ProfileDofConfirmationTitle {
    val content: @Composable () -> Unit = {
        Text(
            stringResource(R.string.dof_confirmation_title),
            color = colorResource(R.color.black_heading_color),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
