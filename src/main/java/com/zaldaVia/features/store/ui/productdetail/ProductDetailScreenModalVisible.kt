/*
 * Reports whether the given ModalBottomSheetState is visible, reading it fresh on every call.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.material.ModalBottomSheetState

internal class ProductDetailScreenModalVisible(
  private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Boolean {
  override fun invoke(): Boolean = modalBottomSheetState.isVisible
}
