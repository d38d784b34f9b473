/*
 * Fills the modal bottom sheet's content slot by rendering ModalBottomSheetContent for the
 * currently selected sheet, with the screen state and close callback.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

internal class ProductDetailScreenSheetContent(
  private val currentBottomSheet: MutableState<BottomSheet?>,
  private val screenState: ProductDetailState,
  private val closeSheet: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
  @Composable
  override fun invoke(columnScope: ColumnScope) {
    // Reading currentBottomSheet.value here makes this content recompose when the selected sheet
    // changes; the ColumnScope receiver is unused.
    ModalBottomSheetContent(
      currentBottomSheet.value,
      screenState,
      closeSheet,
    )
  }
}
