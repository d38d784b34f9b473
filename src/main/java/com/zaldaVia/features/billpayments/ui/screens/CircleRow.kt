/*
 * Draws one picker row that shows the chosen circle location, or a prompt string when none is set,
 * beside a dimmed drop-down icon. The location is fixed when the class is built, and invoke()
 * reads it on each composition.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.mobile.R

/**
 * A null location means nothing has been chosen yet, and it selects the fallback text.
 */
class CircleRow(private val selectedCircleLocation: String?) {
    @Composable
    operator fun invoke() {

        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is the only weighted child, so weight 0.90f still takes all the width left
            // after the icon, because weight is shared only among weighted children. Long names
            // end in an ellipsis.
            Text(
                text = selectedCircleLocation ?: stringResource(R.string.select_circle),
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 6.dp)
                    .weight(0.90f),
                color = colorResource(id = R.color.black_sub_heading_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1

            )

            Image(
                painter = painterResource(R.drawable.ic_drop_down),
                contentDescription = stringResource(R.string.select_circle),
                modifier = Modifier.padding(start = 4.dp, end = 8.dp, top = 0.dp, bottom = 0.dp),
                alpha = 0.4f
            )
        }
    }
}
