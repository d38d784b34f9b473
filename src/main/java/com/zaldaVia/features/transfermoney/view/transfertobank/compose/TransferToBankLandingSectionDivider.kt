/*
 * Draws a thick horizontal rule that separates sections of a lazy list.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Material's Divider fills the width left after the padding, so it spans the parent minus 40dp
 * (20dp on each side) and is 15dp tall.
 */
val transferToBankLandingSectionDivider: @Composable LazyItemScope.() -> Unit = {
    Divider(
        modifier = Modifier.padding(horizontal = 20.dp),
        thickness = 15.dp,
    )
}
