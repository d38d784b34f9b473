/*
 * Shows a prompt asking the user to revalidate their details, in one of two layouts. The first is
 * a plain dialog body with a title, a message and text actions. The second is a bordered card with
 * an icon, a message and a filled button. Both take isMandatory, and when it is true they leave
 * out the later action so only continue remains. Neither holds state: the two click lambdas go
 * straight to clickable or Button, so the caller decides what later and continue do.
 */
package com.zaldaVia.features.services.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

/**
 * Preview with sample title and message, isMandatory false so both actions show; the no-op lambdas
 * make the actions inert.
 */
@Preview(showBackground = true)
@Composable
fun Prev_RevalidationDialog() {
    RevalidationDialog("Re-validate your KYC ", "You need to re-validate your KYC details as per RBI regulatory guidelines. Re-validate your KYC details to continue using services.", false, {}, {})
}

@Preview
@Composable
private fun Prev_RevalidationDialogServices() {
    // The message is long enough to show how the text wraps beside the 25 dp icon, and isMandatory
    // is false so the later action appears.
    RevalidationDialogServices(
        modifier = Modifier,
        "",
        "You need to revalidate kyc details as per RBI regulatory guidelines. Failure to do so may result in suspension of examplepay services",
        false,
        {},
        {}
    )
}

@Composable
fun RevalidationDialog(
    displayTitle: String,
    displayText: String,
    isMandatory: Boolean,
    onLaterClick: () -> Unit,
    onContinueClick: () -> Unit
) {
    // The column centres its children horizontally, so the title and message are centred unless a
    // child overrides the alignment.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 29.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = displayTitle, fontFamily = nunito700, fontSize = 18.sp)
        Spacer(Modifier.height(11.dp))
        Text(text = displayText, fontFamily = nunito400, fontSize = 16.sp)
        Spacer(Modifier.height(22.dp))
        // align(End) overrides the column's centring for this row only, pushing the actions to the
        // right edge.
        Row(modifier = Modifier.align(Alignment.End)) {
            // When the prompt is mandatory, both the later text and the 32 dp spacer after it are
            // skipped, leaving continue alone at the right.
            if (!isMandatory) {
                // clickable comes before padding, so the 4 dp padding lies inside the touch area
                // and enlarges it.
                Text(
                    text = stringResource(id = R.string.later).uppercase(),
                    Modifier
                        .clickable(
                            onClick = onLaterClick
                        )
                        .padding(4.dp),
                    color = Color(0xFF4285F4),
                    fontFamily = nunito600,
                    fontSize = 14.sp
                )
                Spacer(Modifier.width(32.dp))
            }
            Text(
                text = stringResource(id = R.string.continue_btn_string).uppercase(),
                Modifier
                    .clickable(
                        onClick = onContinueClick
                    )
                    .padding(4.dp),
                color = Color(0xFF4285F4),
                fontFamily = nunito600,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * The caller's modifier is applied first, and fill width, border, background and padding are
 * chained onto it in that order.
 */
@Composable
fun RevalidationDialogServices(
    modifier: Modifier,
    icon: String,
    displayText: String,
    isMandatory: Boolean,
    onLaterClick: () -> Unit,
    onContinueClick: () -> Unit
) {
    Column(
        modifier
            .fillMaxWidth()
            .border(1.dp, Color(0, 72, 153, 50), RoundedCornerShape(6.dp))
            .background(Color(0xFFEFF3FE), RoundedCornerShape(6.dp))
            .padding(start = 10.dp, top = 14.dp, end = 20.dp, bottom = 4.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon string is handed to RaltevoImage at a fixed 25 dp width, ahead of a 14 dp
            // gap before the message.
            RaltevoImage(modifier = Modifier.width(25.dp), icon)
            Spacer(modifier = Modifier.width(14.dp))
            Text(
                color = Color.Black,
                text = displayText,
                fontFamily = nunito400,
                fontSize = 14.sp
            )
        }
        Row(
            modifier = Modifier.align(Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!isMandatory) {
                Text(
                    text = stringResource(R.string.later_btn_string),
                    Modifier
                        .clickable(
                            onClick = onLaterClick
                        )
                        .padding(4.dp),
                    color = menuItemSelectedColor,
                    fontFamily = nunito700,
                    fontSize = 11.sp
                )
            }
            // This spacer sits outside the isMandatory check, so the 17 dp gap before the button
            // stays even when later is hidden.
            Spacer(Modifier.width(17.dp))

            Button(
                onClick = onContinueClick,
                modifier = Modifier.heightIn(24.dp),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 2.dp),
                colors = ButtonDefaults.buttonColors(

                    backgroundColor = Color(0xFFFFC244)
                )

            ) {
                // Unlike the continue label in RevalidationDialog, this label is not uppercased.
                Text(
                    text = stringResource(id = R.string.continue_btn_string),
                    color = Color(0xFF285795),
                    fontSize = 11.sp,
                    fontFamily = nunito700,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
