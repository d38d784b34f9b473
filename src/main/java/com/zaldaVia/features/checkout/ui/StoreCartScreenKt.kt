package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.mobile.R

// Composables that draw the cart shimmer placeholder and the delivery charges tile.
@Composable
fun CartShimmerItem(brush: Brush) {
    val configuration = LocalConfiguration.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 25.dp, end = 20.dp)
    ) {

        Spacer(
            modifier = Modifier
                .size(65.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(brush)
        )

        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(), verticalArrangement = Arrangement.Top) {

            // The white 5dp divider only adds a vertical gap before the first bar.
            Divider(
                modifier = Modifier.size(5.dp), color = colorResource(id = R.color.white)
            )

            // The full screen width is wider than this column, so the width is clamped to the
            // column's own width and the bar fills the space left of the padding.
            Spacer(
                modifier = Modifier
                    .height(12.dp)
                    .width(configuration.screenWidthDp.dp / 1)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush)
            )

            Divider(
                modifier = Modifier.size(10.dp), color = colorResource(id = R.color.white)
            )

            // This is a third of the screen width, e.g. 360dp gives a 120dp bar.
            Spacer(
                modifier = Modifier
                    .height(12.dp)
                    .width(configuration.screenWidthDp.dp / 3)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush)
            )

        }
    }
}

@Composable
internal fun DeliveryChargesTile(details: EPCheckoutResponse.DeliveryChargesDetails) {
    // A null bgColor falls back to white. Any other value goes through parseColor, which throws
    // IllegalArgumentException on a string it cannot read, such as a name it does not know or a
    // hex code without the leading #.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Min)
        .background(
            if (details.bgColor == null) Color.White
            else Color(android.graphics.Color.parseColor(details.bgColor)),
        )
        .padding(horizontal = 25.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {

        RaltevoImage(
            modifier = Modifier
                .width(IntrinsicSize.Min),
            url = details.imgUrl
        )
        Spacer(modifier = Modifier.width(13.dp))

        // A null description shows as empty text. textColor follows the same rule as bgColor: null
        // gives black, and a string parseColor cannot read throws.
        Text(
            text = details.description ?: "",
            color = if (details.textColor == null) Color.Black
            else Color(android.graphics.Color.parseColor(details.textColor)),
            fontSize = 11.sp,
            lineHeight = 18.sp
        )
    }
}
