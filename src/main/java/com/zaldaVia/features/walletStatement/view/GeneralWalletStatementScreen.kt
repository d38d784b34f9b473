package com.zaldaVia.features.walletStatement.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.zaldaVia.mobile.R

/**
 * Color.Unspecified turns off tinting, so the drawable keeps its own colors.
 */
val downloadStatementIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.download_statement), contentDescription = null, tint = Color.Unspecified)
}
