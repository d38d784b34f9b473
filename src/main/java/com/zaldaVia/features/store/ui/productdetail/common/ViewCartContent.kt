/*
 * Holds the content of a view-cart button as a composable lambda. It places a cart icon and a
 * localized label in a row, and that row is centered as one unit inside a box.
 */
package com.zaldaVia.features.store.ui.productdetail.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * Kept as a value rather than a function so it can be handed directly to any composable content
 * slot.
 */
val viewCartContent: @Composable () -> Unit = {
    Box {
        // Centering the row as a whole keeps the icon and label together, with the icon packed at
        // the start.
        Row(
            modifier = Modifier.align(alignment = Alignment.Center),
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_cart),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp)
            )
            // The fixed black color and 13sp size ignore any surrounding content color or theme
            // text style.
            Text(
                text = stringResource(id = R.string.view_cart),
                color = Color.Black,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts,
                textAlign = TextAlign.Center
            )
        }
    }
}
