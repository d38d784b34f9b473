/*
 * Returns a handler that takes a product, puts its share data into the shared bottom-sheet
 * content, and then opens the modal sheet from a coroutine.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.ui.share.ShareProductData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A null name, share text or slug becomes an empty string, and a product with no images gets an
 * empty image, so those fields are never null when passed on.
 */
internal fun openShareSheetAction(
    bottomSheetContentType: MutableState<BottomSheetContent?>,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) = { it: BaseProduct ->
    bottomSheetContentType.value = BottomSheetContent.Share(
        ShareProductData(
            it.name ?: "",
            if (it.images.isEmpty()) "" else it.images[0],
            it.shareText ?: "",
            it.slug ?: ""
        )
    )
    coroutineScope.launch {
        modalBottomSheetState.show()
    }
    Unit
}
