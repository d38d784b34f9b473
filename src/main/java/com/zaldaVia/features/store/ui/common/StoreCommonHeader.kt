package com.zaldaVia.features.store.ui.common

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zaldaVia.mobile.R

/**
 * Draws the same back-arrow icon as top_bar_image; edit both together to keep them matching.
 */
val store_common_header_image: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_back_black),
        contentDescription = ""
    )
}
