/*
 * Renders the operator picker row: the selected provider's operatorName, or a select-operator
 * prompt, beside a dimmed drop-down icon. The provider is fixed when the class is built, and
 * invoke() reads it on each composition.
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
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.mobile.R

class OperatorRow(val selectedOperator: ServiceProvider?) {
    @Composable
    operator fun invoke() {
        // This is null whenever selectedOperator is null, and then the Text below falls back to
        // the string resource.
        val operatorLabel = selectedOperator?.operatorName

        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Weight 0.90f is the only weight in the row, so this text gets all the space left
            // after the icon (0.90 of 0.90 total). With maxLines 1, a long name is cut with an
            // ellipsis.
            Text(
                text = operatorLabel ?: stringResource(R.string.select_operator),
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 6.dp)
                    .weight(0.90f),
                color = colorResource(id = R.color.black_sub_heading_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1

            )

            // The icon reuses the prompt string as its content description and is drawn at 40%
            // opacity.
            Image(
                painter = painterResource(R.drawable.ic_drop_down),
                contentDescription = stringResource(R.string.select_operator),
                modifier = Modifier.padding(start = 4.dp, end = 8.dp, top = 0.dp, bottom = 0.dp),
                alpha = 0.4f
            )
        }
    }
}
