/*
 * Builds a dialog layout: AlertDialogWrapper dims the whole screen and centers whatever it is
 * given, and ImageOverflowDialog draws a white rounded card with a 120dp image that sits across
 * the card's top edge. The image is placed in the same Box as the card and aligned top-center, and
 * the card is pushed down so the two overlap.
 */
package com.zaldaVia.features.ncmc.view.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.mobile.R

@Composable
fun AlertDialogWrapper(
    content: @Composable () -> Unit,
) {
    // The scrim background comes before the padding, so it covers the full screen while the
    // content stays 16dp from each side.
    Box(
        Modifier.fillMaxSize()
            // semi-transparent black scrim
            .background(Color(0x50000000))
            .padding(
                horizontal = 16.dp,
            ),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

@Composable
fun ImageOverflowDialog(
    modifier: Modifier = Modifier,
    image: String,
    onClose: (() -> Unit)?,
    content: @Composable () -> Unit,
) {
    Box(
        modifier.fillMaxWidth(),
    ) {
        // The 57dp top offset lets the 120dp image overlap the card by 63dp. Without a close
        // button, the 41dp and 22dp spacers put the content 57 + 41 + 22 = 120dp from the top,
        // just under the image.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(top = 57.dp)
                .background(Color.White, RoundedCornerShape(10.dp)),
            verticalArrangement = Arrangement.Top,
        ) {
            if (onClose != null) {
                // clickable comes before padding, so the 13dp padding around the icon is also
                // tappable.
                Image(
                    painterResource(R.drawable.ic_dialog_close),
                    modifier = Modifier
                        .clickable(onClick = onClose)
                        .padding(13.dp)
                        .align(Alignment.End),
                    contentDescription = null,
                )
            } else {
                Spacer(modifier = Modifier.height(41.dp))
            }

            Spacer(modifier = Modifier.height(22.dp))

            content()
        }

        // Declared after the Column, so it is drawn on top of the card.
        RaltevoImage(
            Modifier.Companion
                .size(120.dp)
                .align(Alignment.TopCenter),
            model = image,
        )
    }
}

@Composable
@Preview
fun Preview_AlertDialogWrapper() {
    Surface {
        AlertDialogWrapper {
        }
    }
}

@Composable
@Preview
private fun Preview_ImageOverflowDialog() {
    ImageOverflowDialog(modifier = Modifier, image = "", onClose = {}, content = {})
}
