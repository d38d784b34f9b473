/*
 * Builds a dialog card in Compose: a white rounded panel with a description and a green action
 * button, with a centred 90dp image drawn over its top edge. SimpleDialog shows any such content
 * in a window dialog only while the caller's flag is true. Button taps reach an optional callback,
 * so passing null leaves the button inert.
 */
package com.zaldaVia.features.store.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

@Composable
fun CommonButtonTile(btnText: String, onBtnClicked: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .background(
                color = colorResource(id = R.color.color_neon_green),
                shape = RoundedCornerShape(18.dp)
            )
            .fillMaxWidth()
            .height(46.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The click handler sits on the Text, not on the Row, so only taps on the label itself
        // fire; the rest of the 46dp green bar ignores taps.
        Text(
            text = btnText,
            modifier = Modifier.clickable {
                onBtnClicked?.invoke()
            },
            color = colorResource(id = R.color.home_black),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun DescTile(desc: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // The Text centres itself inside the full-width Column, so short descriptions sit in the
        // middle of the card.
        Text(
            text = desc,
            modifier = Modifier
                .padding(top = 5.dp)
                .align(Alignment.CenterHorizontally), style = TextStyle(
                color = colorResource(R.color.permission_description_color),
                fontSize = 18.sp,
                fontFamily = nunito600
            )
        )
    }
}

@Composable
fun ImageTile(drawable: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 28.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // The image has no content description, so accessibility services skip it.
        Image(
            painter = painterResource(drawable),
            contentDescription = null,
            modifier = Modifier
                .width(90.dp)
                .height(90.dp)
        )
    }
}

@Composable
fun MinKycCommonDialogScreen(
    drawable: Int,
    desc: String,
    positiveBtnText: String,
    onPositiveButtonClick: (() -> Unit)? = null
) {
    // Box stacks its children in order, so the image drawn after the card lands on top of it
    // instead of below it.
    Box(
        modifier = Modifier.background(color = Color.Transparent, shape = RoundedCornerShape(20.dp))
    ) {
        // Padding comes before background here, so the white card starts 45dp down. The 90dp image
        // spans 0–90dp, so it overlaps the card's top by 45dp. The inner 55dp top padding pushes
        // the text to 100dp, just clear of the image.
        Column(
            modifier = Modifier
                .padding(top = 45.dp)
                .background(color = Color.White, shape = RoundedCornerShape(20.dp))
                .padding(start = 22.dp, top = 55.dp, end = 22.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top
        ) {
            DescTile(desc = desc)
            Column(
                modifier = Modifier.padding(top = 15.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // The wrapper lambda is always non-null, so the button tile always receives a
                // handler; a null onPositiveButtonClick simply makes each tap do nothing.
                CommonButtonTile(positiveBtnText) {
                    onPositiveButtonClick?.invoke()
                }
            }
        }

        ImageTile(drawable)
    }
}

@Composable
fun SimpleDialog(
    showDialog: Boolean,
    onDismissRequest: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // The composable will be invisible until we set showDialog to true.
    if (showDialog) {
        // Dismissal only calls the callback and does not reset showDialog. The caller must set its
        // flag to false, or the dialog stays open.
        Dialog(onDismissRequest = {
            onDismissRequest?.invoke()
        }, content = content)
    }
}
