/*
 * Column-scoped composable content for the modal bottom sheet, forwarding the selected sheet,
 * screen state, coroutine scope and sheet state to ModalBottomSheetContent.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import kotlinx.coroutines.CoroutineScope

class ModalBottomSheetContentLambda(
    private val currentBottomSheet: MutableState<BottomSheetScreen>,
    private val screenState: OrderMedicineScreenState,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Reading currentBottomSheet.value here, inside composition, subscribes this content to
        // that state, so a new sheet selection triggers recomposition.
        ModalBottomSheetContent(
            currentBottomSheet.value,
            screenState,
            coroutineScope,
            modalBottomSheetState
        )
    }
}
