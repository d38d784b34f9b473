/*
 * Builds share data from a product, stores it as the sheet's Share content and opens the modal
 * bottom sheet; any missing field becomes an empty string.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.share.ShareProductData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShareSheetAction(
    private val bottomSheetContentType: MutableState<BottomSheetContent?>,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) :
    (BaseProduct) -> Unit {
    override fun invoke(it: BaseProduct) {
        val name = it.name ?: ""
        // Only the first image is shared, and an empty list gives an empty string rather than an
        // index error.
        val image = if (it.images.isEmpty()) "" else it.images[0]
        val shareText = it.shareText ?: ""
        val slug = it.slug ?: ""

        bottomSheetContentType.value = BottomSheetContent.Share(ShareProductData(name, image, shareText, slug))

        // show() suspends, so it is launched in the given scope.
        coroutineScope.launch {
            modalBottomSheetState.show()
        }
    }
}
