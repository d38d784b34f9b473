/*
 * Draws a placeholder KYC card shown while data loads: a bordered 90dp row holding a 50dp circle
 * and two full-width 18dp bars. All three blocks are painted with the caller's single brush, so an
 * animated brush makes them shimmer in step.
 */
package com.zaldaVia.features.kyc

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.mobile.R

@Composable
fun KycCardShimmerView(brush: Brush) {
    // The 10dp top padding falls inside the 90dp height, so the visible bordered card is 80dp
    // tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(90.dp)
            .padding(top = 10.dp)
            .border(1.dp, colorResource(id = R.color.border_color), RoundedCornerShape(10.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clip comes before background so the brush fills only the circle, not the square 50dp
        // bounds.
        Spacer(
            modifier = Modifier
                .padding(start = 18.dp)
                .size(50.dp)
                .clip(CircleShape)
                .background(brush)
        )
        Column(
            modifier = Modifier
                .padding(start = 17.dp, end = 10.dp)
                .fillMaxWidth()
        ) {

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(18.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush)
            )
            // Padding precedes height, so this bar takes 28dp in the column: a 10dp gap above an
            // 18dp block.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .height(18.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush)
            )
        }
    }
}
