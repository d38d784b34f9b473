/*
 * Shows the logo for the card's network, chosen by AddMoneyUtils.getIcon from the current network
 * value, only while the icon flag is set; it is decorative and has no content description.
 */
package com.zaldaVia.features.store.ui.storePayment.debitCredit

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zaldaVia.features.addmoney.view.AddMoneyUtils

@Composable
fun CardIconContent(screenState: AddVirtualCardScreenState) {
  if (screenState.isCardIconVisible.value) {
    Image(
      painter = painterResource(
        AddMoneyUtils.getIcon(screenState.cardNetwork.value)
      ),
      contentDescription = null
    )
  }
}
