/*
 * Composables that draw a skeleton of a product detail screen, with every block filled by the one
 * brush the caller passes in. ProductDetailShimmer stacks a full-width square, text bars, rows of
 * squares and circles, and a colored bottom row, built from the smaller ShimmerText,
 * ShimmerSquare, ShimmerCircle and ShimmerRow helpers. Because all blocks share that brush, a
 * brush that changes between recompositions restyles every block together.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldaVia.mobile.R

@Composable
fun ProductDetailShimmer(brush: Brush) {
    Column(modifier = Modifier.padding(10.dp), verticalArrangement = Arrangement.Top) {
        // aspectRatio(1f) after fillMaxWidth makes this block a square as tall as the column is
        // wide, minus the outer 10dp padding.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(brush = brush)
        )

        // The white background covers the two text bars, the row of four squares and the third bar
        // beneath it.
        Column(modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .wrapContentHeight(),
            verticalArrangement = Arrangement.Top) {
            repeat(2){
                ShimmerText(brush)
            }

            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp), horizontalArrangement = Arrangement.Start) {
                repeat(4){
                    ShimmerSquare(brush)
                }
            }
            ShimmerText(brush)
        }

        Column(modifier = Modifier.padding(top = 20.dp), verticalArrangement = Arrangement.Top) {
            ShimmerText(brush)

            Row(modifier = Modifier.padding(top = 10.dp), horizontalArrangement = Arrangement.Start) {
                repeat(4){
                    ShimmerCircle(brush)
                }
            }
        }

        (1..4).forEach {
            // Widths grow by 20dp per step: it = 1..4 gives 186, 206, 226 and 246dp, so the bars
            // form a staircase.
            ShimmerText(brush = brush, width = (166 + (it * 20)).dp)
        }
        // The caller's 80dp height is applied before ShimmerRow's own padding, so the row's outer
        // box is 80dp tall.
        ShimmerRow(brush = brush, modifier = Modifier.height(80.dp))
    }
}

@Composable
fun ShimmerCircle(brush: Brush) {
    Column(
        modifier = Modifier.padding(start = 10.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Clipping before background keeps the brush inside a 50dp circle; the enclosing Column's
        // start padding spaces the circles apart.
        Spacer(
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape)
                .background(brush = brush)
        )
    }
}

@Composable
fun ShimmerRow(brush: Brush, modifier: Modifier) {
    // Padding comes before background, so the colored area is inset 10dp on every side; with an
    // 80dp height that leaves 60dp of color.
    Row(
        modifier = modifier
            .padding(10.dp)
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.store_checkout_background)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ShimmerText(brush = brush)
    }
}

@Composable
fun ShimmerSquare(brush: Brush, width: Dp = 50.dp) {
    // Padding is applied after sizing and before background, so each 50dp square paints only
    // 40x50dp, leaving a 10dp gap on its left.
    Spacer(modifier = Modifier
        .width(width)
        .aspectRatio(1f)
        .padding(start = 10.dp)
        .background(brush = brush))
}

@Composable
fun ShimmerText(brush: Brush, width: Dp = 166.dp) {
    // The bar is 20dp tall, but the top 10dp padding sits ahead of the background, so only the
    // lower 10dp is painted.
    Spacer(
        modifier = Modifier
            .width(width)
            .height(20.dp)
            .padding(top = 10.dp)
            .background(brush = brush)
    )
}
