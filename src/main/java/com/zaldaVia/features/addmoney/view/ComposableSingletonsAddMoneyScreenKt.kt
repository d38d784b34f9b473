/*
 * Holds two prebuilt composable lambdas for the add-money screen: a blue check icon and a CVV
 * label. Because they are fields of an object, each lambda is created once and shared by every
 * caller.
 */
package com.zaldaVia.features.addmoney.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

public object ComposableSingletonsAddMoneyScreenKt {
  /**
   * The AnimatedVisibilityScope receiver means this can only be used inside such a scope. Padding
   * comes before size, so the 10dp start gap sits outside the 17dp image, giving a 27dp-wide slot.
   */
  internal val checkIcon: @Composable AnimatedVisibilityScope.() -> Unit =
      { Image(
    painter = painterResource(R.drawable.ic_check_blue),         
    contentDescription = "",         
    modifier = Modifier.padding(start = 10.dp).size(17.dp) )        
  }
  
  /**
   * Has no receiver, so it fits any plain composable slot, such as a text field label.
   */
  internal val cvvLabel: @Composable () -> Unit = { 
        Text(text = stringResource(R.string.payment_cvv_number),         
        fontFamily = nunito600
        ,fontSize = 13.sp )
  
  }
}
