/*
 * Renders one product card for the order-medicine list by wrapping ProductItemDiscovery and wiring
 * its callbacks to the hosting screen. Screen-level dependencies are given once to the
 * constructor, and invoke is then called for each item inside a BoxScope. Tapping the card opens
 * product details, and share opens a share bottom sheet. Wishlist messages go into
 * screenState.wishListMessage, and cart changes are passed to addOrUpdateCartProduct with the cart
 * view model.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.theme.productColorBackground
import com.zaldaVia.features.store.ui.categories.addOrUpdateCartProduct
import com.zaldaVia.features.store.ui.discovery.ProductItemDiscovery
import com.zaldaVia.features.store.ui.share.ShareProductData
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One instance can render every list item, so the bottom sheet state and screen state it holds are
 * shared by all cards.
 */
class OrderMedicineItemContent(
    private val openProductDetails: (BaseProduct) -> Unit,
    private val openSheet: (BottomSheetScreen) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val currentBottomSheet: MutableState<BottomSheetScreen>,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val screenState: OrderMedicineScreenState,
    private val context: Context,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val cartViewModel: EPCartViewModel
) {
    /**
     * As an operator, the instance is called like a function, as content(boxScope, item), and the
     * body runs with the box scope as its receiver.
     */
    @Composable
    operator fun invoke(
        boxScope: BoxScope,
        item: BaseProduct
    ) = with(boxScope) {
        // A null addToCartForListing counts as false, so the add-to-cart button shows only when
        // the product sets it to true.
        val flag = item.addToCartForListing ?: false
        // For sharing, a missing name, share text or slug becomes an empty string, and the image
        // is the first one or an empty string when there are none.
        ProductItemDiscovery(
            modifier = Modifier
                .background(productColorBackground)
                .padding(start = 1.dp, end = 1.dp)
                .clickable(
                    onClick = { openProductDetails(item) }
                ),
            baseProduct = item,
            onShareClicked = {
                val shareProductData = ShareProductData(
                    item.name ?: "",
                    if (item.images.isEmpty()) "" else item.images[0],
                    item.shareText ?: "",
                    item.slug ?: ""
                )
                // Dismissing the share sheet resets it to the default dialog and hides it
                openSheet(BottomSheetScreen.Share(shareProductData) {
                    // hide is a suspend call, so it runs in a coroutine launched from the supplied
                    // scope.
                    coroutineScope.launch {
                        currentBottomSheet.value = BottomSheetScreen.DefaultDialog
                        modalBottomSheetState.hide()
                    }
                })
            },
            showAddToCartButton = flag, displayWishListMessage = {
                screenState.wishListMessage.value = it
            }, addOrUpdateCartProduct = {
                addOrUpdateCartProduct(context, appUtils, appPreferences, it, cartViewModel)
            }
        )
    }
}
