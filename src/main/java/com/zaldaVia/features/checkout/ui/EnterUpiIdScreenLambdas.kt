/*
 * Holds one reusable composable lambda that draws the UPI ID caption from a string resource at
 * 11sp in the nunito600 font family.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

internal val upiIdLabel =
    @Composable {
        Text(
            text = stringResource(R.string.upi_id), fontSize = 11.sp,
            fontFamily = nunito600
        )
    }
