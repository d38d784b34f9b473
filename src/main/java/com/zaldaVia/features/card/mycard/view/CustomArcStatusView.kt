/*
 * Draws a status card: a coloured circle with a soft halo sits above a white surface whose top
 * edge has a curved notch, and a title and two message lines sit inside the surface.
 * CustomArcShape emits a spacer, the circle and the notched Surface as separate siblings. They
 * stack only because CustomArcStatusView places them in a Column. The Surface's outline comes from
 * roundedRectanglePath, which traces the corners and the notch in pixels, so the dp sizes are
 * first converted with the current density.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.mobile.R

/**
 * statusIconColor fills the circle and tints its halo, while color, contentColor and elevation are
 * passed only to the notched Surface.
 */
@Composable
fun CustomArcShape(
    statusIconColor: Color,
    modifier: Modifier,
    elevation: Dp = 4.dp,
    color: Color = colorResource(id = R.color.white),
    contentColor: Color = contentColorFor(color),
    content: @Composable () -> Unit
) {
    val fabSize = 60.dp
    val fabRadius = fabSize / 2
    val cornerRadius = 10.dp
    val localDensity = LocalDensity.current
    // Converts the dp sizes to pixels for the path, for example 10dp becomes 20 px and the 30dp
    // radius becomes 60 px at density 2.
    val radiusPx = with(localDensity) { cornerRadius.value.dp.toPx() }
    val fabRadiusPx = with(localDensity) { fabRadius.value.dp.toPx() }

    // The shape is remembered without keys, so the pixel values captured on first composition are
    // kept, while the path itself is rebuilt for each size the Surface is given.
    val clipShape = remember {
        // The path's fabRadius parameter receives twice fabRadiusPx, the full 60dp diameter, so
        // the notch depth and width scale with the whole circle.
        GenericShape { size, _ ->
            roundedRectanglePath(
                size,
                radiusPx,
                fabRadiusPx * 2
            )
        }
    }

    // Reserves 30dp above the circle in the caller's Column; the circle is then shifted up 12dp
    // into that space.
    Spacer(modifier = Modifier.height(fabRadius))
    Box(contentAlignment = Alignment.TopCenter) {
        FloatingActionButton(
            onClick = { },
            modifier = Modifier
                .offset(y = (-fabSize / 5))
                .size(size = fabSize)
                .drawBehind {
                    // Draw shadow behind the FloatingActionButton
                    val shadowColor = statusIconColor.copy(alpha = 0.5f) // Adjust shadow color with custom alpha
                    // The first halo has a radius of 0.65 of the button width, which is 39dp for
                    // the 60dp button, so it reaches 9dp past the edge at half alpha.
                    val shadowRadius = size.width * 1.3f // Adjust the shadow radius as needed
                    drawCircle(
                        color = shadowColor,
                        radius = shadowRadius / 2
                    )

                    // Draw a custom second layer of shadow with lower alpha
                    val customShadowColor = statusIconColor.copy(alpha = 0.3f) // Customize alpha for the second shadow layer
                    // The second halo has a 45dp radius at alpha 0.3 and is painted over the
                    // first, so the ring from 39dp to 45dp shows only this lighter tint.
                    val customShadowRadius = size.width * 1.5f // Adjust the custom shadow radius as needed
                    drawCircle(
                        color = customShadowColor,
                        radius = customShadowRadius / 2
                    )
                }
                .align(Alignment.TopCenter),
            shape = CircleShape,
            backgroundColor = statusIconColor,
        ) {

        }
    }

    // Now, this layout shows just the content without the FAB
    Surface(
        modifier = modifier,
        shape = clipShape,
        color = color,
        contentColor = contentColor,
        elevation = elevation
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            // Pushes the content down by 60dp, which matches the notch depth (the diameter in
            // pixels), so the text starts below the lowest point of the curve.
            Spacer(modifier = Modifier.height(fabSize))
            // Now content goes on
            content()
        }
    }
}



@Composable
fun CustomArcStatusView(statusTitle: String, message: String, subMessage : String, statusIconColor : Color) {

    Column(modifier = Modifier.fillMaxSize()) {
        // Padding is applied before fillMaxWidth, leaving a 15dp margin on every side of the
        // surface.
        CustomArcShape(statusIconColor = statusIconColor, modifier = Modifier
            .padding(15.dp)
            .fillMaxWidth()
            .wrapContentHeight()) {
            // The 40dp side padding and centred alignment keep the three text lines clear of the
            // rounded corners.
            Column(modifier = Modifier.fillMaxSize().padding(start = 40.dp, top=10.dp, end = 40.dp, bottom = 10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = statusTitle,
                    color = colorResource(id = R.color.category_title),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = message,
                    color = colorResource(id = R.color.black_sub_heading_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = subMessage,
                    color = colorResource(id = R.color.black_sub_heading_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}



fun Path.roundedRectanglePath(
    size: Size,
    cornerRadius: Float,
    fabRadius: Float
) {
    // The notch is centred on the path's width. Example: width 600 px and fabRadius 120 px give
    // centerSeparation 138, so the notch spans from 162 to 438 px.
    val middle = size.width / 2

    // The notch lies fully between the top corners only when the width is at least 2 × (1.15 ×
    // fabRadius + cornerRadius).
    val centerSeparation = fabRadius * 1.15f

    val topCenterStart = middle - centerSeparation
    val topCenterEnd = middle + centerSeparation

    val cornerPx = cornerRadius
    val scale = 1f
    val controlFactor = 0.5f

    // The control points pull the curve tangent to the top edge at each end of the notch and
    // steepen it toward the bottom point at (middle, fabRadius).
    val leftControlPoint1 = Offset(topCenterStart, 0f + fabRadius)
    val leftEndPoint = Offset(middle, scale * fabRadius)
    val leftControlPoint2 = Offset(
        topCenterStart + controlFactor * fabRadius,
        0f
    )
    val leftStartPoint = Offset(topCenterStart, 0f)

    val rightStartPoint = Offset(leftEndPoint.x, leftEndPoint.y)
    val rightControlPoint1 = Offset(
        rightStartPoint.x + fabRadius,
        0f + fabRadius
    )
    val rightEndPoint = Offset(topCenterEnd, 0f)
    val rightControlPoint2 = Offset(
        rightEndPoint.x - fabRadius / 2,
        0f
    )

    // On the empty path this quarter arc starts the outline at (0, cornerRadius) and ends it at
    // (cornerRadius, 0).
    arcTo(
        rect = Rect(
            0f,
            0f,
            cornerPx * 2,
            cornerPx * 2
        ),
        startAngleDegrees = 180f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
    )

    lineTo(leftStartPoint.x, leftStartPoint.y)
    // The left half of the notch dips from the top edge at topCenterStart down to the deepest
    // point at the centre.
    cubicTo(
        leftControlPoint2.x, leftControlPoint2.y, // Control point 2 x1 y1
        leftControlPoint1.x, leftControlPoint1.y, // Control point 1 x2 y2
        leftEndPoint.x, leftEndPoint.y // End point x3 y3
    )
    // The right half rises back to the top edge at topCenterEnd. Its control points are placed
    // differently from the left half's.
    cubicTo(
        rightControlPoint1.x, rightControlPoint1.y,
        rightControlPoint2.x, rightControlPoint2.y,
        rightEndPoint.x, rightEndPoint.y
    )

    // Continues the straight top edge up to where the top-right corner arc begins.
    lineTo(size.width - cornerPx, 0f)
    arcTo(
        rect = Rect(
            left = size.width - cornerPx * 2,
            top = 0f,
            right = size.width,
            bottom = cornerPx * 2
        ),
        startAngleDegrees = -90f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
    )
    // The right edge, bottom edge and left edge each run between corner arcs that sweep 90°
    // clockwise, giving four rounded corners of equal radius.
    lineTo(size.width + 0f, size.height - cornerPx)
    arcTo(
        rect = Rect(
            left = size.width - cornerPx * 2,
            top = size.height - cornerPx * 2,
            right = size.width,
            bottom = size.height
        ),
        startAngleDegrees = 0f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
    )
    lineTo(cornerPx, size.height)
    arcTo(
        rect = Rect(
            left = 0f,
            top = size.height - cornerPx * 2,
            right = cornerPx * 2,
            bottom = size.height
        ),
        startAngleDegrees = 90f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
    )
    lineTo(0f, cornerPx)
    // Closes the outline back at the start of the top-left arc, so the Surface clips and fills one
    // continuous shape.
    close()
}
