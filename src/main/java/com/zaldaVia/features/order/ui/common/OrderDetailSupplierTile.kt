/*
 * Draws a white card with a single row: the localized supplier label on the left and the supplier
 * name on the right. If the name is null, the row shows only the label. The layout and text styles
 * match the other order detail tiles in this package.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

@Composable
fun OrderSupplier(supplierName: String?) {
    // The first padding comes before background and leaves a 6dp unpainted gap above the card. The
    // second comes after it and insets the content inside the white area, with a 40dp bottom inset
    // leaving white space below the row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp)
            .background(Color.White)
            .padding(start = 19.dp, top = 12.dp, end = 21.dp, bottom = 40.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.supplier),
                style = TextStyle(
                    color = colorResource(R.color.black_sub_heading_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts
                )
            )
            // A null name skips the value Text entirely, leaving the label alone on the left. An
            // empty string still composes a Text, but it shows nothing.
            supplierName?.let {
                Text(
                    text = it,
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
}
