/*
 * Shows the ic_arrow_back_black drawable as a Material Icon through a content lambda that fits any
 * no-argument composable slot.
 */
package com.zaldaVia.features.profile.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zaldaVia.mobile.R

internal object ProfileBackArrowIcon {
    val content: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_arrow_back_black),
            "",
        )
    }
}
