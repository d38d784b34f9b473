/*
 * Sealed set of bottom sheet kinds: a stateless add-to-cart sheet, a share sheet carrying
 * ShareProductData, and a credit breakup sheet with a nullable product.
 */
package com.zaldaVia.features.store.ui.productdetail

import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.ui.share.ShareProductData

sealed class BottomSheet {
    object BottomSheetAddToCart : BottomSheet()
    data class Share(val product: ShareProductData) : BottomSheet()
    data class CreditBreakUpSheet(val currentProduct: EPProductDetailResponse?) : BottomSheet()
}
