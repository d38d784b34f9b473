/*
 * A Compose bottom-sheet body for when the day's credit is exhausted. It shows a close icon, a
 * heading, a credit line, an illustration and two centred messages, then a coloured banner and a
 * full-width button. The composable keeps no state of its own and only hands user actions back to
 * the caller: a tap on the close icon calls onClose, and the button calls
 * onPayWithoutCreditClicked. The payNow text is placed into the button label, and the caller
 * decides what closing or paying actually does.
 */
package com.zaldaVia.features.checkout.common

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.profile.binding.noRippleClickable
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

/**
 * payNow is inserted unchanged into the continue_to_pay format string, so the caller must pass it
 * already formatted, for example "₹450".
 */
@Composable
fun CreditLimitExhaustedBottomSheetContent(
    payNow: String,
    onPayWithoutCreditClicked: () -> Unit,
    onClose: () -> Unit
) {

    // The outer column has no padding, so the banner and button below span the full sheet width.
    // The inner column indents only the upper section by 34dp at the start.
    Column(modifier = Modifier.background(Color.White)) {
        Column(modifier = Modifier
            .background(Color.White)
            .padding(start = 34.dp)) {

            // Arrangement.End pushes the close box to the right edge, 14dp in from the end.
            Row(
                modifier = Modifier
                    .padding(top = 14.dp, end = 14.dp, bottom = 4.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // Width and height are set before noRippleClickable, so the tappable area is only
                // the 16 by 16dp box, not the surrounding row padding.
                Box(modifier = Modifier
                    .height(16.dp)
                    .align(Alignment.CenterVertically)
                    .width(16.dp)
                    .noRippleClickable {
                        onClose.invoke()
                    }) {
                    // With contentDescription null, accessibility services get no label for this
                    // close control.
                    Image(
                        painter = painterResource(id = R.drawable.ic_close_1),
                        contentDescription = null
                    )
                }
            }

            Text(
                text = stringResource(id = R.string.raltevo_plus_advantage),
                color = colorResource(id = R.color.black_heading_color),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )

            Row(
                modifier = Modifier
                    .padding(top = 10.dp), horizontalArrangement = Arrangement.Start
            ) {
                // This label and the amount beside it sit side by side in one row, starting from
                // the left indent.
                Text(
                    text = stringResource(id = R.string.credit_),
                    color = colorResource(id = R.color.black_heading_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )

                // The amount "₹0" is a fixed argument to credit_available_now, so this row shows
                // zero no matter what balance the caller has.
                Text(
                    text = stringResource(
                        id = R.string.credit_available_now,
                        "₹0"
                    ),
                    color = colorResource(id = R.color.raltevo_brand_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }

            // The underline accent covers 35% of the inner column width, which is the width left
            // after the 34dp start padding.
            Divider(
                modifier = Modifier
                    .padding(top = 9.dp)
                    .fillMaxWidth(0.35f),
                color = colorResource(id = R.color.raltevo_brand_color),
                thickness = 2.dp
            )

            // Alignment is applied before the top padding, so the image is centred horizontally
            // and then pushed down 25dp.
            Image(
                painter = painterResource(id = R.drawable.ic_zero_credit),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 25.dp),
                alignment = Alignment.Center
            )

            // fillMaxWidth fills the padded inner column, so this centred text sits 17dp right of
            // the sheet centre, which is half of the 34dp start padding.
            Text(
                text = stringResource(id = R.string.your_credit_available_for_the_day_is_0),
                color = colorResource(id = R.color.black_sub_heading_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center
            )


            Text(
                text = stringResource(id = R.string.pay_your_dues_to_revival_your_credit_limit),
                color = colorResource(id = R.color.black_sub_heading_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }

        // This banner lives in the outer column, so it spans the full sheet width. Its colour
        // comes from a hex string through parseColor, not from a colour resource.
        Row(
            modifier = Modifier
                .padding(top = 21.dp)
                .fillMaxWidth()
                .background(("#62AAFF").parseColor()),
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = R.string.you_can_continue_without_credit),
                color = colorResource(id = R.color.black_heading_color),
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }

        // Padding comes before fillMaxWidth, which leaves a 27dp gap on each side. The 52dp height
        // and the 8dp corner clip apply to what remains.
        Button(
            modifier = Modifier
                .padding(horizontal = 27.dp, vertical = 15.dp)
                .fillMaxWidth()
                .height(52.dp)
                .clip(RoundedCornerShape(8.dp)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.store_cta)
            ),
            onClick = {
                onPayWithoutCreditClicked.invoke()
            },
        ) {
            // The transparent background lets the button's store_cta colour show through behind
            // the label.
            Text(
                modifier = androidx.compose.ui.Modifier.background(
                    colorResource(
                        id = R.color.transparent
                    )
                ), text = stringResource(id = R.string.continue_to_pay,payNow),
                color = colorResource(id = R.color.black_heading_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
