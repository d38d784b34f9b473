/*
 * A suspending action that opens the modal bottom sheet on the credit break-up view for the loaded
 * product.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

internal class ShowCreditBreakUpSheet(
    private val screenState: ProductDetailState,
    private val currentBottomSheet: MutableState<BottomSheet?>,
    private val modalBottomSheetState: ModalBottomSheetState

    ) : suspend () -> Unit {
    override suspend fun invoke() {
        // Does nothing when no product detail is loaded. The sheet content is set before show() so
        // the sheet never animates in with stale content. show() suspends, so this must run in a
        // coroutine.
        screenState.currentProductDetail.value?.let {
            currentBottomSheet.value = BottomSheet.CreditBreakUpSheet(it)
            modalBottomSheetState.show()
        }
    }
}
