/*
 * Adds four separate items to a lazy list, each showing EPharmacyAddressListPlaceholderScreen.
 */
package com.zaldaVia.features.store.ui.address

import androidx.compose.foundation.lazy.LazyListScope

object CheckOutPlaceholderItems : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        repeat(4) {
            lazyColumn.item {
                EPharmacyAddressListPlaceholderScreen()
            }
        }
    }

}
