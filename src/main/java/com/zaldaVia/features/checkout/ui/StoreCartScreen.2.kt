package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Rounded placeholder block painted with the given shimmer brush.
@Composable
fun ShimmerItem(brush: Brush, height: Dp = 150.dp, padding: Dp = 20.dp) {
    // Padding on the outer column spaces the block from its neighbours, while the block keeps
    // exactly the given height.
    Column(
        modifier = Modifier.padding(padding),
        verticalArrangement = Arrangement.Top
    ) {
        // Clip comes before background so the brush fills only the rounded shape; swapping them
        // would paint square corners.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(height)
                .clip(RoundedCornerShape(10.dp))
                .background(brush = brush)
        )
    }
}
