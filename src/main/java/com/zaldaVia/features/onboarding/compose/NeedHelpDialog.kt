/*
 * Draws a help prompt as a half-transparent overlay with a card anchored at the bottom that shows
 * a support phone number and calling hours. Tapping the number builds a dial intent from the same
 * string that is displayed and starts it with the composition's context. If the launch fails, a
 * short toast appears instead. The preview function renders the dialog on its own.
 */
package com.zaldaVia.features.onboarding.compose

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * It takes no parameters, so callers cannot pass a dismiss action or a different number, and it
 * fills the whole screen it is placed in.
 */
@Composable
fun NeedhelpDialog() {
    // Because enabled is false, this handler intercepts nothing and back presses go to the next
    // registered handler.
    BackHandler(enabled = false) { }
    // The ARGB colour 0x80000000 is black at about half opacity, dimming whatever is drawn
    // underneath.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0x80000000)),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The same string is displayed and appended after the tel: scheme, so the dashes reach the
        // dialer exactly as shown.
        val numberToCall = "0100-0000-000"
        val context = LocalContext.current
        Card(
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        ) {
            // The fixed 172dp height with SpaceEvenly spreads the three text lines evenly inside
            // the card.
            Column(
                Modifier
                    .fillMaxWidth()
                    .height(172.dp)
                    .padding(horizontal = 0.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "Call us on the below number",
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 25.sp
                )
                Text(
                    text = numberToCall,
                    modifier = Modifier.clickable {
                        // ACTION_DIAL only opens the dialer with the number filled in; it does not
                        // place the call.
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$numberToCall"))
                        try {
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // Reached when no installed app handles ACTION_DIAL, so the tap shows
                            // a toast instead of crashing.
                            Toast.makeText(context, "An Error Occured",
                                Toast.LENGTH_SHORT)
                                .show()
                        } catch (e: SecurityException) {
                            // A SecurityException from startActivity is handled the same way.
                            Toast.makeText(context, "An Error Occured",
                                Toast.LENGTH_SHORT)
                                .show()
                        }
                    },
                    color = Color(0xFF5B86F2),
                    fontSize = 22.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 34.sp
                )
                Text(
                    text = "(Monday to Sunday - 8 am to 8 pm)",
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 25.sp
                )
            }
        }
    }
}


@Preview(showBackground = true)
@Composable
fun Prev_NeedHelp() {
    NeedhelpDialog()
}
