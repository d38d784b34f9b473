package com.zaldaVia.features.walletStatement.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.zaldaVia.mobile.R

/**
 * Decorative icon: the null contentDescription makes accessibility services skip it.
 */
val calendarIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_calendar), contentDescription = null, tint = colorResource(id = R.color.black_sub_heading_color))
}
val closeIcon: @Composable () -> Unit = {
    Icon(painterResource(id = R.drawable.ic_close_1), contentDescription = null)
}
/**
 * Color.Unspecified turns off tinting, so the arrow keeps its drawable's own colors.
 */
val rightArrowIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_blue_right_arrow), contentDescription = null, tint = Color.Unspecified)
}
