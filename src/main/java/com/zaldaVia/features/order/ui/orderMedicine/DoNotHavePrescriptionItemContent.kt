/*
 * Lazy-list item content that shows the no-valid-prescription view and asks the owner to open the
 * matching bottom sheet.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.checkout.ui.BottomSheetScreen

class DoNotHavePrescriptionItemContent(
    private val openSheet: (BottomSheetScreen) -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The view's trailing callback requests the do-not-have-prescription sheet through
        // openSheet.
        DoNotHaveValidPrescriptionView {
            openSheet(BottomSheetScreen.DoNotHavePrescriptionDialog)
        }
    }
}
