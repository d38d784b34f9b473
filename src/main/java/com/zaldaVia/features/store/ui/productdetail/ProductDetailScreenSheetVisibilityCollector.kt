/*
 * Collects sheet visibility and clears the selected bottom sheet to null whenever false arrives;
 * true values change nothing.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class ProductDetailScreenSheetVisibilityCollector(
  private val currentBottomSheet: MutableState<BottomSheet?>,
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    if (!value) currentBottomSheet.value = null
  }
}
