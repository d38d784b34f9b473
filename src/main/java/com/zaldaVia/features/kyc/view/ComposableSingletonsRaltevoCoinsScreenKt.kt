/*
 * Two stateless composable lambdas meant to be emitted as lazy list items, each with a
 * LazyItemScope receiver. One is a titled header for the transactions section and the other is a
 * placeholder for when that section is empty. Both read their text from string resources during
 * composition, and the list that uses them decides which to show.
 */
package com.zaldaVia.features.kyc.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

/**
 * Composable lambdas used as list items on the Raltevo Coins screen.
 **/
object ComposableSingletonsRaltevoCoinsScreenKt {
  /* Header of the transactions list: title with an underline bar */
  internal val transactionsHeader: @Composable LazyItemScope.() -> Unit = {
    Column(modifier = Modifier.padding(start = 20.dp, top = 14.dp)) {
      // The title and the bar below it use the same colour literal, so change both together to
      // keep them matching.
      Text(
        text = stringResource(R.string.raltevo_coins_transaction),
        color = Color(0xFF004899),
        fontSize = 18.sp,
        fontFamily = nunito700
      )
      Spacer(modifier = Modifier.height(7.dp))
      // This Spacer has no content, so its fixed 45 by 4 dp size plus the rounded background is
      // what draws the visible bar.
      Spacer(
        modifier = Modifier
          .size(45.dp, 4.dp)
          .background(Color(0xFF004899), RoundedCornerShape(8.dp))
      )
    }
  }

  /* Shown when there are no transactions */
  internal val noTransactionsItem: @Composable LazyItemScope.() -> Unit = {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .background(Color.White)
    ) {
      // Pushes the message 100 dp down inside the white full-width column.
      Spacer(modifier = Modifier.height(100.dp))
      // Filling the width is what lets TextAlign.Center centre the message across the whole row
      // rather than within the text's own bounds.
      Text(
        text = stringResource(R.string.no_transactions_found),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center
      )
    }
  }
}
