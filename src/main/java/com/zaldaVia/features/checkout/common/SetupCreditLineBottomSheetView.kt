/*
 * Renders a Compose bottom-sheet body telling the user they have no active credit line and
 * offering two ways forward: set up a credit line, or continue paying without one. It holds no
 * state; all behaviour comes from the three callbacks, each called directly from a tap handler, so
 * every tap fires its callback again. The amount text is passed in already formatted and only
 * inserted into a string resource.
 */
package com.zaldaVia.features.checkout.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.profile.binding.noRippleClickable
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

/**
 * payNow is used only as the format argument of continue_to_pay; onClose, onSetupCreditLineClicked
 * and onPayWithoutCreditClicked are wired to the close icon, the underlined link and the button
 * respectively.
 */
@Composable
fun SetupCreditLineBottomSheetView(
    payNow: String,
    onPayWithoutCreditClicked: () -> Unit,
    onClose: () -> Unit,
    onSetupCreditLineClicked: () -> Unit,
) {
    // The banner and button sit outside the inner column, so they span the full width without its
    // 34dp start padding.
    Column(modifier = Modifier.background(Color.White)) {
        Column(
            Modifier
                .background(Color.White)
                .padding(start = 34.dp)
        ) {
            // Arrangement.End pushes the close box to the right edge, 14dp in from the end.
            Row(
                modifier = Modifier
                    .padding(top = 14.dp, end = 14.dp, bottom = 4.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // The fixed 16x16dp size makes the tappable area exactly the icon's size; a tap
                // invokes onClose.
                Box(
                    modifier = Modifier
                        .height(16.dp)
                        .align(Alignment.CenterVertically)
                        .width(16.dp)
                        .noRippleClickable { onClose() },
                ) {
                    // A null contentDescription keeps accessibility services from announcing the
                    // icon.
                    Image(
                        painter = painterResource(id = R.drawable.ic_close_1),
                        contentDescription = null
                    )
                }
            }
            // Centring is within the width left after the parent's 34dp start padding, not the
            // full sheet width.
            Image(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 25.dp),
                painter = painterResource(id = R.drawable.ic_zero_credit),
                alignment = Alignment.Center,
                contentDescription = null
            )

            Text(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.you_dont_have_active_credit_line),
                color = colorResource(id = R.color.black_sub_heading_color),
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

            // fillMaxWidth makes the whole row-wide strip tappable, not just the visible words.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onSetupCreditLineClicked() },
                text = stringResource(id = R.string.setup_your_credit_line),
                color = colorResource(id = R.color.raltevo_brand_color),
                fontWeight = FontWeight.SemiBold,
                textDecoration = TextDecoration.Underline,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
        // Padding comes before background, so the 21dp gap above is drawn with the outer white and
        // only the area below it takes the parsed colour.
        Row(
            modifier = Modifier
                .padding(top = 21.dp)
                .fillMaxWidth()
                .background(parseColor("#62AAFF")),
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.you_can_continue_without_credit),
                color = colorResource(id = R.color.black_heading_color),
                fontWeight = FontWeight.SemiBold,
                fontSize = 11.sp,
                textAlign = TextAlign.Center
            )
        }
        // Padding is applied before height and clip, so the 52dp height and 8dp rounded clip apply
        // to the inner button; with 15dp above and below, the button takes 82dp vertically.
        Button(
            onClick = { onPayWithoutCreditClicked() },
            modifier = Modifier
                .padding(horizontal = 27.dp, vertical = 15.dp)
                .fillMaxWidth()
                .height(52.dp)
                .clip(RoundedCornerShape(8.dp)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.store_cta)
            )
        ) {
            // continue_to_pay receives payNow as its format argument, so the amount appears inside
            // the localized label.
            Text(
                modifier = Modifier.background(colorResource(id = R.color.transparent)),
                text = stringResource(id = R.string.continue_to_pay, payNow),
                color = colorResource(id = R.color.black_heading_color),
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
            )
        }
    }
}
