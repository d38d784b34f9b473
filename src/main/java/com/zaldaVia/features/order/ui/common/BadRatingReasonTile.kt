/*
 * Shows one selectable reason row, with a checked or unchecked icon followed by its title. The row
 * keeps no selection state of its own: the caller must change isSelected in response to
 * onOptionClicked, or the icon does not change.
 */
package com.zaldaVia.features.order.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.mobile.R

@Composable
fun BadRatingReasonTile(
    title: String,
    onOptionClicked: () -> Unit,
    isSelected: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 21.dp, top = 27.dp)
            .clickable {
                onOptionClicked.invoke()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = if (isSelected) R.drawable.ic_selected_check else R.drawable.ic_unselected_check),
            contentDescription = null,
            modifier = Modifier.size(15.dp),
        )
        RenderText(
            text = title,
            fontWeight = FontWeight.SemiBold,
            color = colorResource(id = R.color.store_light_gray_text),
            fontSize = 10.sp,
            startPadding = 12.dp,
        )
    }
}
