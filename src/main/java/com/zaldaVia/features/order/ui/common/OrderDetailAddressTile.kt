/*
 * Renders a white order-detail card with a title that is always shown, followed by an address line
 * and a mobile number line, each drawn only when its value is non-null. Spacing comes from padding
 * alone, and every text uses the shared font family with colors from app resources.
 */
package com.zaldaVia.features.order.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
fun OrderAddress(title: String, address: String?,mobileNo:String?) {
  // The first top padding sits outside the white background, leaving a 6dp strip of the parent's
  // color above the card; the second padding insets the text inside it.
  Column(
      Modifier
          .fillMaxWidth()
          .padding(top = 6.dp)
          .background(Color.White)
          .padding(start = 19.dp, top = 16.dp, end = 16.dp, bottom = 21.dp), verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
    Text(
        text = title,
        style = TextStyle(
            color = colorResource(id = R.color.black_heading_color),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fonts
        )
    )
    // When the address is null, its line is skipped, so the mobile number sits 7dp under the
    // title.
    if(address != null) {
    Text(
        text = address,
        modifier = Modifier.padding(top = 7.dp),
        style = TextStyle(
            color = colorResource(id = R.color.black_sub_heading_color),
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fonts
        )
    )
  }
    if(mobileNo != null) {
      // Uses 12sp, one step larger than the address line's 11sp.
      Text(
          text = mobileNo,
          modifier = Modifier.padding(top = 7.dp),
          style = TextStyle(
              color = colorResource(id = R.color.black_sub_heading_color),
              fontSize = 12.sp,
              fontWeight = FontWeight.SemiBold,
              fontFamily = fonts
          )
      )
    }

    }
}
