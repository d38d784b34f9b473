/*
 * Draws a product thumbnail in a fixed 70 dp box, offset 18 dp from the start and 15 dp from the
 * top, loading the image from a URL inside a thin rounded grey border.
 */
package com.zaldaVia.features.order.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.mobile.R

@Composable
fun ProductImage(imageUrl: String?, @DrawableRes placeHolder: Int) {
    Box(
        modifier = Modifier
            .padding(start = 18.dp, top = 15.dp)
            .size(70.dp)
    ) {
        // With a null URL the box stays empty but still takes its padded 70 dp space, so nothing
        // is drawn, not even the placeholder drawable.
        if (imageUrl != null) {
            // The same drawable is passed as both placeholder and error, and the border wraps the
            // full 70 dp box whatever the image's own size.
            RaltevoImage(
                modifier = Modifier
                    .fillMaxSize()
                    .border(
                        BorderStroke(0.7.dp, colorResource(id = R.color.grey_border_color)),
                        RoundedCornerShape(8.dp)
                    ),
                model = imageUrl,
                "",
                contentScale = ContentScale.Inside,
                placeholder = placeHolder, error = placeHolder
            )
        }

    }
}
