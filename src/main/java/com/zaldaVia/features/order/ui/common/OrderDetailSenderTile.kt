/*
 * Draws a white card showing two label/value pairs, one pair per row, with each label in the
 * sub-heading colour on the left and its value in the heading colour pushed to the right edge. The
 * composable holds no state and reads all four strings from its caller. The colours come from the
 * app's color resources and the font family from the shared store theme, so all four texts are
 * 12sp semibold.
 */
package com.zaldaVia.features.order.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

@Composable
fun OrderSenderDetail(title1: String, value1: String, title2: String, value2: String) {
    // The order of modifiers matters here: the first padding(top = 6.dp) comes before background,
    // so it leaves a 6dp unpainted gap above the card. The second padding comes after background,
    // so it insets the content inside the white area. Swapping them would paint the gap white too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp)
            .background(Color.White)
            .padding(start = 19.dp, top = 15.dp, end = 21.dp, bottom = 12.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title1,
                style = TextStyle(
                    color = colorResource(R.color.black_sub_heading_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts
                )
            )
            // The 12dp start padding keeps the value at least that far from its title when the two
            // texts grow toward each other. The second row's value has no such padding, so there a
            // long value can sit right against its title.
            Text(
                text = value1, modifier = Modifier.padding(start = 12.dp),
                style = TextStyle(
                    color = colorResource(R.color.black_heading_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts
                )
            )
        }

        // The 8dp top padding separates this row from the first one; end = 0.dp adds no extra
        // space on the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 8.dp, end = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title2,
                style = TextStyle(
                    color = colorResource(R.color.black_sub_heading_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts
                )
            )
            Text(
                text = value2,
                style = TextStyle(
                    color = colorResource(R.color.black_heading_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts
                )
            )
        }

    }
}
