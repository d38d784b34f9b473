/*
 * Draws the expand-down arrow icon, rotated by the angle state's current value in degrees.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import com.zaldaVia.mobile.R

@Composable
fun TransactionDetailArrow(angle: State<Float>) {
    // Reading angle.value here makes the icon recompose when that state changes. A null content
    // description marks the icon as decorative for accessibility services.
    Icon(
        painter = painterResource(R.drawable.expand_down_arrow),
        contentDescription = null,
        modifier = Modifier.rotate(angle.value)
    )
}
