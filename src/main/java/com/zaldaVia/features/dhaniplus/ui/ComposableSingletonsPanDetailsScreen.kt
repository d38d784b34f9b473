/*
 * Holds four text labels and two leading icons for a set of form fields. Each label is 12sp
 * normal-weight text in the shared fonts family with justified alignment. Each icon draws a
 * drawable resource with no content description. Stored as object vals, every lambda is created
 * once and reused across recompositions.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

internal object ComposableSingletonsPanDetailsScreen {
  /**
   * Justify only stretches lines that wrap; the last or only line stays start-aligned. A one-line
   * label therefore looks start-aligned.
   */
  val nameOnPanLabel : @Composable () -> Unit = @Composable {
      Text(
          text = stringResource(id = R.string.name_as_on_pan),
          fontWeight = FontWeight.Normal,
          fontFamily = fonts,
          textAlign = TextAlign.Justify,
          fontSize = 12.sp
      )
  }
  val dobLabel : @Composable () -> Unit = @Composable {
      Text(
          text = stringResource(id = R.string.dob_with_format),
          fontWeight = FontWeight.Normal,
          fontFamily = fonts,
          textAlign = TextAlign.Justify,
          fontSize = 12.sp
      )
  }
  /**
   * With contentDescription set to null, accessibility services treat the icon as decorative and
   * announce nothing for it.
   */
  val dobIcon : @Composable () -> Unit = @Composable {
      Icon(
          painter = painterResource(id = R.drawable.ic_pan_dob),
          contentDescription = null,
      )
  }
  val occupationLabel : @Composable () -> Unit = @Composable {
      Text(
          text = stringResource(id = R.string.pan_occupation),
          fontWeight = FontWeight.Normal,
          fontFamily = fonts,
          textAlign = TextAlign.Justify,
          fontSize = 12.sp
      )
  }
  /**
   * Icon's default tint comes from the current content colour, so this icon changes colour along
   * with the surrounding text.
   */
  val occupationIcon : @Composable () -> Unit = @Composable {
      Icon(
          painter = painterResource(id = R.drawable.ic_pan_occupation),
          contentDescription = null,
      )
  }
  val monthlyIncomeLabel : @Composable () -> Unit = @Composable {
      Text(
          text = stringResource(id = R.string.montly_income_label_pan),
          fontWeight = FontWeight.Normal,
          fontFamily = fonts,
          textAlign = TextAlign.Justify,
          fontSize = 12.sp
      )
  }
}
