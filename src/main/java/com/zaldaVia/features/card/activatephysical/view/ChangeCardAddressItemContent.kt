/*
 * Renders the change-card-address fields inside a lazy list item from the store config, keyboard
 * controller and screen state.
 */
package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zaldaVia.features.card.activatephysical.state.ChangeCardAddressState
import com.zaldaVia.features.store.api.response.ConfigResponse

@OptIn(ExperimentalComposeUiApi::class)
class ChangeCardAddressItemContent(private val storeConfigResponse: MutableState<ConfigResponse?>,
  private val keyboardController: SoftwareKeyboardController?,
  private val changeCardAddressScreenState: ChangeCardAddressState) {
  /**
   * Taking a LazyItemScope lets an item block call this class directly.
   */
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
    // Reading storeConfigResponse.value here subscribes the item to that state, so a new config
    // recomposes it; a null config is passed on as is.
    AddressesFieldView(storeConfigResponse.value, keyboardController, changeCardAddressScreenState)
  }
}
