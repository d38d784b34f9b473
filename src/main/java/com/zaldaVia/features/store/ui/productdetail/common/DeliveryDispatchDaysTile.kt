/*
 * Draws one row with a fixed-size dispatch icon followed by the given dispatch-days text, both
 * centered vertically. The text color comes from a resource id that the caller passes in.
 */
package com.zaldaVia.features.store.ui.productdetail.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

@Composable
fun DeliveryDispatchDaysTile(dispatchDays: String, textColor: Int) {
    // fillMaxSize makes the row take all the space its parent allows, with a 19dp leading inset
    // before the icon.
    Row(
        Modifier
            .fillMaxSize()
            .padding(start = 19.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.ic_dispatch_icon),
            contentDescription = null,
            modifier = Modifier
                .width(12.dp)
                .height(13.dp)
        )
        val textStyle = TextStyle(
            color = colorResource(id = textColor),
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fonts
        )
        // The explicit fontWeight argument overrides the SemiBold weight in textStyle, so the text
        // renders Bold while size, color and font family still come from the style.
        Text(
            text = dispatchDays,
            style = textStyle,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 11.dp)
        )
    }
}
