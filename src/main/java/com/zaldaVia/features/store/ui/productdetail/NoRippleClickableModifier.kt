/*
 * Wraps a click handler in a modifier with no ripple. At click time it reads the current product
 * detail from the screen state and passes that product, its share text and the supplied sheet
 * opener to showShareBottomSheetView.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

// Click without ripple indication that opens the share sheet for the current product
fun Modifier.noRippleShareClickable(
    screenState: ProductDetailState,
    openSheet: (BottomSheet) -> Unit
) = composed {
    // composed lets remember keep one interaction source across recompositions, and indication =
    // null is what removes the ripple. When no product is loaded, both product and shareText are
    // passed as null.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = {
            showShareBottomSheetView(
                product = screenState.currentProductDetail.value,
                shareText = screenState.currentProductDetail.value?.shareText,
                openSheet = openSheet
            )
        }
    )
}
