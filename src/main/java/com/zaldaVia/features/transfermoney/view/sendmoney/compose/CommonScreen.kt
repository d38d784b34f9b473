/*
 * Renders the top bars for the send-money screens with Jetpack Compose. Each bar is a 62dp white
 * strip holding a back arrow and a bold title, followed by a 1dp full-width divider in
 * profileSpacerColor. The arrow's click calls the caller's onBackPressed. ScreenHeader uppercases
 * its title, can show an available-balance readout at the right edge and lets the caller replace
 * its outer modifier. TransferMoneyToolbar shows the title unchanged and has no balance or
 * modifier parameter.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.profileSpacerColor
import com.zaldaVia.mobile.R
import java.util.Locale

@Composable
fun ScreenHeader(
    amount: String? = null,
    title: String,
    modifier: Modifier? = null,
    onBackPressed: () -> Unit
) {
    // A caller-supplied modifier replaces the default 20dp bottom padding rather than adding to
    // it, so a caller that passes one gets no bottom spacing unless it adds its own.
    Column(
        modifier = modifier ?: Modifier.padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // A Box places the title row and the balance row by alignment (start and end) within one
        // strip, rather than laying them out one after the other.
        Box(Modifier.fillMaxWidth().height(62.dp)) {
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .background(colorResource(id = R.color.white))
                    .align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding comes before clickable in the chain, so the 21dp start inset lies
                // outside the tappable area and only the icon itself responds to taps.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_back_black),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 21.dp)
                        .clickable(onClick = onBackPressed)
                )
                Text(
                    text = title.uppercase(Locale.ROOT),
                    modifier = Modifier.padding(start = 13.dp),
                    color = colorResource(id = R.color.order_summary_screen_text_color_dark),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Start
                )
            }

            // The balance row is drawn only when amount is non-null; an empty string still shows
            // the label followed by ": ".
            amount?.let {
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .background(colorResource(id = R.color.white))
                        .align(Alignment.CenterEnd),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.txt_available_balance),
                        color = colorResource(R.color.order_summary_screen_address_text_color),
                        fontSize = 12.sp,
                        fontFamily = fonts,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.End
                    )

                    // The amount is shown exactly as passed, with no formatting applied here; for
                    // example, "1,250.00" renders as ": 1,250.00" right after the localized label.
                    Text(
                        text = ": $amount",
                        modifier = Modifier.padding(end = 13.dp),
                        color = colorResource(id = R.color.order_summary_screen_text_color_dark),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fonts,
                        textAlign = TextAlign.Start
                    )
                }
            }
        }
        // The divider sits directly under the 62dp strip, so with the default modifier the 20dp
        // bottom padding falls below the divider.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = profileSpacerColor)
        )
    }
}


/**
 * Unlike ScreenHeader, the row fills the full width, the title is shown as given and no balance
 * can be shown.
 */
@Composable
fun TransferMoneyToolbar(title: String, onBackPressed: () -> Unit) {
    // The plain Modifier means there is no bottom padding, so content starts right under the
    // divider.
    Column(modifier = Modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .background(colorResource(id = R.color.white)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_back_black),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 21.dp)
                    .clickable(onClick = onBackPressed)
            )
            Text(
                text = title,
                modifier = Modifier.padding(start = 13.dp),
                color = colorResource(id = R.color.order_summary_screen_text_color_dark),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Start
            )
        }

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = profileSpacerColor)
        )
    }
}
