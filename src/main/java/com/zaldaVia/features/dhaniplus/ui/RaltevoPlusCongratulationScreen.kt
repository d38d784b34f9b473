/*
 * Renders a white, full-screen, vertically scrollable page with a close control at the top right,
 * a congratulation block from RaltevoPlusMemberCongoScreen and a continue button at the bottom.
 * The only callback, onBackPressed, is reached through the close control.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.dhaniplus.ui.common.CloseButton
import com.zaldaVia.features.dhaniplus.ui.common.ContinueButton
import com.zaldaVia.mobile.R

@Composable
fun RaltevoPlusCongratulationScreen(
  onBackPressed: () -> Unit
) {

  // The scroll position is remembered across recompositions, so the column can be taller than the
  // screen.
  val state = rememberScrollState()

  // verticalScroll comes after fillMaxSize, so the viewport fills the screen while its content may
  // overflow it.
  Column(
    modifier = Modifier
      .background(colorResource(id = R.color.white))
      .fillMaxSize()
      .verticalScroll(state),
    verticalArrangement = Arrangement.Top
  ) {

    // CenterEnd in a full-width box pins the close control to the right edge.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 4.dp, end = 4.dp),
      contentAlignment = Alignment.CenterEnd
    ) {
      CloseButton {
        onBackPressed.invoke()
      }
    }

    Column(
      verticalArrangement = Arrangement.Top
    ) {
      // The title and subtitle come from string resources, while the amount and name are fixed
      // literals.
      RaltevoPlusMemberCongoScreen(
        title = stringResource(R.string.congratulation),
        subTitle = stringResource(R.string.sanctioned_credit_limit_msg),
        imageId = R.drawable.ic_congrats_credit_line,
        amount = "50000",
        name = "Test User"
      )
    }

    // The button is enabled unconditionally and labelled with the view_summary string.
    ContinueButton(
      onContinueButtonClicked = {

      },
      isEnabled = true,
      buttonText = stringResource(R.string.view_summary)
    )

  }

}
