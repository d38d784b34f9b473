/*
 * Three stateless Compose tiles for image picking: a bordered square with a plus icon, a removable
 * thumbnail of a local Bitmap, and a fixed 70dp tile that loads an image from a URL. Each tap goes
 * out through a caller-supplied callback, and the tiles keep no state of their own. The two
 * AddedImageOption overloads differ only in their first parameter (Bitmap? or String?). A call
 * whose first argument is a bare null therefore needs a named or typed argument to pick one.
 */
package com.zaldaVia.features.order.ui.common

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.theme.colorPrimary
import com.zaldaVia.mobile.R

/**
 * Sizes are plain Ints read as dp. The padding comes before width and height, so it sits outside
 * the border and the tap area. With the defaults the bordered, clickable square is 36x36dp, while
 * the whole tile takes 62x66dp (18+36+8 wide, 12+36+18 high).
 */
@Composable
fun AddImageOption(
    boxSize: Int = 36,
    plusImageSize: Int = 13,
    onAddClicked: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .padding(start = 18.dp, top = 12.dp, end = 8.dp, bottom = 18.dp)
            .width(boxSize.dp)
            .height(boxSize.dp)
            .border(
                BorderStroke(1.dp, colorResource(R.color.cancel_order)),
                RoundedCornerShape(4.dp)
            )
            .clickable {
                // When no callback is given the tile still reacts as clickable, but a tap does
                // nothing.
                onAddClicked?.invoke()
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically

    ) {
        // With a null contentDescription, accessibility services get no label for the icon.
        Icon(
            painterResource(id = R.drawable.ic_plus),
            contentDescription = null,
            modifier = Modifier
                .width(plusImageSize.dp)
                .height(plusImageSize.dp),
            tint = colorPrimary
        )
    }
}

/**
 * Thumbnail tile with a corner remove button. If bitmap is null, it still draws the empty bordered
 * frame and the cross.
 */
@Composable
fun AddedImageOption(
    bitmap: Bitmap? = null,
    boxSize: Int = 36,
    crossImageSize: Int = 15,
    onItemRemoveClicked: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start


    ) {
        // The Box stacks the cross over the frame and sizes to the padded frame, 46dp wide with
        // the defaults. The cross has 5dp top padding and is 15dp tall, so it spans 5 to 20dp.
        // That straddles the frame's top border at 12dp.
        Box {
            Row(
                modifier =
                Modifier
                    .padding(start = 5.dp, top = 12.dp, end = 5.dp, bottom = 18.dp)
                    .size(boxSize.dp)
                    .border(
                        BorderStroke(
                            0.7.dp,
                            colorResource(R.color.grey_border_color)
                        ), RoundedCornerShape(4.dp)
                    ), horizontalArrangement = Arrangement.Center
            ) {
                // The image is only drawn when a bitmap exists; otherwise the frame stays empty.
                if (bitmap != null) {
                    // FillBounds stretches the bitmap to the frame and ignores its aspect ratio.
                    // The 2dp inset keeps the 0.7dp border visible around it.
                    androidx.compose.foundation.Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 2.dp, vertical = 2.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
            Box(
                modifier = Modifier
                    .padding(top = 5.dp)
                    .size(crossImageSize.dp)
                    .background(colorResource(id = R.color.gray), shape = CircleShape)
                    .align(Alignment.TopEnd)
                    .clickable {
                        // The remove tap reaches only the caller; this tile does not hide itself.
                        onItemRemoveClicked?.invoke()
                    }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_cancel),
                    contentDescription = null,
                    modifier = Modifier
                        .width(crossImageSize.dp)
                        .height(crossImageSize.dp)
                )
            }
        }

    }
}

/**
 * Fixed 70dp URL tile whose whole square is clickable. When highlight is true, the border uses the
 * same cancel_order color as the add tile.
 */
@Composable
fun AddedImageOption(
    imageUrl: String? = null,
    highlight: Boolean = false,
    onImageClicked: () -> Unit,
) {
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start


    ) {
        Box {
            Row(
                modifier =
                Modifier
                    .padding(start = 7.dp, top = 12.dp)
                    .size(70.dp)
                    .border(
                        BorderStroke(
                            0.7.dp,
                            colorResource(
                                if (highlight) R.color.cancel_order else R.color.grey_border_color
                            )
                        ), RoundedCornerShape(4.dp)
                    ).clickable {
                        onImageClicked()
                    }, horizontalArrangement = Arrangement.Center
            ) {
                // A null imageUrl is passed on as an empty string, so the loader always gets a
                // non-null value. Fit keeps the aspect ratio inside the frame, and this inner
                // 8dp-rounded border sits within the outer 4dp-rounded one.
                RaltevoImage(
                    modifier = Modifier
                        .fillMaxSize()
                        .border(
                            BorderStroke(
                                0.7.dp,
                                colorResource(R.color.grey_border_color)
                            ), RoundedCornerShape(8.dp)
                        ),
                    imageUrl ?: "",
                    "",
                    contentScale = ContentScale.Fit,
                    placeholder = R.drawable.ic_raltevo_fallback,
                    error = R.drawable.no_image_available_holder
                )
            }
        }

    }
}
