/*
 * Shows the ic_right_arrow_profile drawable as a Material Icon through a content lambda that fits
 * any no-argument composable slot.
 */
package com.zaldaVia.features.profile.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zaldaVia.mobile.R

internal object ProfileRightArrowIcon {
    val content: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_right_arrow_profile),
            "",
        )
    }
}
