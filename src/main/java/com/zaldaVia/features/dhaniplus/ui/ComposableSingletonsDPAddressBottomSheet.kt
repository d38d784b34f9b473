/*
 * Supplies the text pieces of a sheet: one button caption and six field labels, each drawn from
 * its own string resource. Each is a lambda stored once in an object, so callers pass the same
 * instance to their slots on every recomposition. The six labels share 12sp nunito600 text. The
 * button caption differs in weight, size, colour and alignment.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object ComposableSingletonsDPAddressBottomSheetKt {
  /**
   * The RowScope receiver means it can only be passed to a slot that runs inside a Row, such as
   * the content slot of a Material Button. It draws centred black 16sp text in nunito700.
   */
  val continueButtonLabel : @Composable RowScope.() -> Unit = {
      Text(
          text = stringResource(id = R.string.continue_btn_string),
          color = colorResource(id = R.color.black),
          fontFamily = nunito700,
          textAlign = TextAlign.Center,
          fontSize = 16.sp
      )
  }
  /**
   * The six labels from here down set no colour, so Text takes the colour from the surrounding
   * content. A field that changes its content colour for focus or error also recolours them.
   */
  val houseLabel : @Composable () -> Unit = @Composable {
      Text(
          text = stringResource(id = R.string.dp_address_house),
          fontFamily = nunito600,
          fontSize = 12.sp
      )
  }
  val roadAreaLabel : @Composable () -> Unit = @Composable {
      Text(
          text = stringResource(id = R.string.road_area),
          fontFamily = nunito600,
          fontSize = 12.sp
      )
  }
  val pincodeLabel : @Composable () -> Unit = @Composable {
      Text(
          text = stringResource(id = R.string.txt_pincode),
          fontFamily = nunito600,
          fontSize = 12.sp
      )
  }
  val stateLabel : @Composable () -> Unit = @Composable {
      Text(
          text = stringResource(id = R.string.state),
          fontFamily = nunito600,
          fontSize = 12.sp
      )
  }
  val cityLabel : @Composable () -> Unit = @Composable {
      Text(
          text = stringResource(id = R.string.city),
          fontFamily = nunito600,
          fontSize = 12.sp
      )
  }
  /**
   * Styled the same as the other field labels; only the string resource differs.
   */
  val emailLabel : @Composable () -> Unit = @Composable {
      Text(
          text = stringResource(id = R.string.txt_email),
          fontFamily = nunito600,
          fontSize = 12.sp
      )
  }
}
