/*
 * Shows a bitmap in a modal dialog that exists only while a shared Boolean state is true.
 * ImagePreviewDialog checks that state, RenderDialog builds a white box with the image and a close
 * row, and RenderPreview draws the bitmap when one is given. Dismissing the dialog and tapping the
 * close row both set the same state to false, which removes the dialog on the next recomposition.
 */
package com.zaldaVia.features.order.ui.common

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zaldaVia.mobile.R

@Composable
fun ImagePreviewDialog(visible: MutableState<Boolean>, bitmap: Bitmap?) {
    if (visible.value) {
        RenderDialog(visible, bitmap)
    }
}

@Composable
fun RenderDialog(visible: MutableState<Boolean>, bitmap: Bitmap?) {
    // Dividing by 1.5 gives two thirds of the screen height in dp; an 800 dp screen yields a box
    // about 533 dp tall.
    val screenHeight = LocalConfiguration.current.screenHeightDp / 1.5f

    // Turning off the platform default width lets the fixed 315 dp width below take effect.
    Dialog(
        onDismissRequest = {
            visible.value = false
        },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Box(
            modifier = Modifier
                .width(315.dp)
                .height(screenHeight.dp)
                .padding(20.dp)
                .background(Color.White)
        ) {
            // The preview is drawn first, so the close row drawn after it in the Box sits on top
            // of the image.
            RenderPreview(bitmap)
            // The click target is the whole padded row width, not only the icon.
            Row(
                horizontalArrangement = Arrangement.End,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
                    .clickable {
                        visible.value = false
                    })
            {
                Image(
                    painter = painterResource(id = R.drawable.ic_close_1),
                    contentDescription = "",
                )
            }
        }
    }
}

@Composable
fun RenderPreview(bitmap: Bitmap?) {
    val imageBitmap = bitmap?.asImageBitmap()
    // A null bitmap draws nothing, leaving just the white box and the close icon.
    imageBitmap?.apply {
        Image(
            bitmap = this,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize().padding(25.dp),
        )
    }
}
