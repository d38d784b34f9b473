package com.zaldaVia.features.store.ui.common

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zaldaVia.mobile.R

/**
 * A lambda value rather than a function, so it can be passed directly as a composable slot.
 */
val top_bar_image: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_back_black),
        contentDescription = ""
    )
}
