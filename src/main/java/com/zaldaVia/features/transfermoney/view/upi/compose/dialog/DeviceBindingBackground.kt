package com.zaldaVia.features.transfermoney.view.upi.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 *
 *  A Composable that uses a full-size white Column to lay out an inner composition horizontally centered,
 *  between a weighted Spacer above it (weight 0.5) and a weighted Spacer beneath it (weight 1).
 *
 * @param content the inner composition
 */
@Composable
fun DeviceBindingBackground(content: @Composable () -> Unit){
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Leftover height is split 0.5 to 1, so the content sits a third of the way down. For
        // example, 300dp free puts 100dp above and 200dp below.
        Spacer(Modifier.weight(0.5f))
        content()
        Spacer(Modifier.weight(1f))

    }
}
