/*
 * Wraps SingleOptionTile in a full-width 42 dp row, passing title, URL and click callback straight
 * through.
 */
package com.zaldaVia.features.order.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun OrderActionsTile(title: String?, actionUrl: String?, onActionItemClicked: () -> Unit) {

    val modifier = 6.dp
    // The 6 dp top padding follows the height, so it sits inside the 42 dp; background applied
    // after it leaves that top gap unfilled.
    val tileModifier = Modifier
        .fillMaxWidth()
        .height(42.dp)
        .padding(top = modifier)
    Row(
        modifier = tileModifier.background(Color.White),
        horizontalArrangement = Arrangement.Start
    ) {
        SingleOptionTile(title = title, onOptionClicked = onActionItemClicked, actionUrl = actionUrl)

    }
}
