/*
 * Shows the content of a bottom sheet that asks whether the user has their PAN card ready,
 * stacking a grey handle bar, a card image, the question text and two buttons in a centred, white,
 * full-width column. The composable holds no state of its own. Each button hands its click to one
 * of the two lambdas the caller passes in, so closing the sheet or moving on is left to the
 * caller.
 */
package com.zaldaVia.features.kyc.basicdetails.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.mobile.R

/**
 * The preview passes two empty lambdas, so tapping either button in the preview does nothing.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun DPreview() {
    PanBottomSheet({}, {})
}

@Composable
fun PanBottomSheet(onContinueClicked: () -> Unit, closeBottomSheet: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The empty Card serves as a drag-handle bar. Its 7dp top padding sits inside the 10dp
        // height, so the grey rounded shape is only about 3dp tall, with 7dp of space above it.
        Card(
            modifier = Modifier
                .width(46.dp)
                .height(10.dp)
                .padding(top = 7.dp),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = Color(0xFFd9d9d9),
        ) {
        }

        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.ic_pan_card),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 22.dp),
            contentScale = ContentScale.Crop,
        )
        Text(
            text = stringResource(R.string.do_you_have_your_original_pan_card_ready),
            style = TextStyle(
                color = Color(0xFF393939),
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
            ),
            modifier = Modifier.padding(top = 13.dp),
        )
        // The row has no width modifier, so it wraps its two buttons. The column's
        // CenterHorizontally then centres the pair, which makes Arrangement.Start have no visible
        // effect here.
        Row(
            modifier = Modifier.padding(top = 48.dp, bottom = 37.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // The "later" button uses a white fill with an amber border that matches the fill of
            // the "ready" button. A tap calls closeBottomSheet.
            Button(
                onClick = closeBottomSheet,
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, Color(0xFFffc107)),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
            ) {
                Text(
                    stringResource(R.string.later),
                    color = Color(0xFF003451),
                    style = TextStyle(fontWeight = FontWeight.Bold)
                )
            }
            // The 10dp start padding sets the gap between the two buttons. A tap calls
            // onContinueClicked.
            Button(
                onClick = onContinueClicked,
                modifier = Modifier.padding(start = 10.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFffc107))
            ) {
                Text(
                    stringResource(R.string.i_am_ready),
                    color = Color.Black,
                    style = TextStyle(fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}
