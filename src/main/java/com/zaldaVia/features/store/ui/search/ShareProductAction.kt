/*
 * Binds one product to a share callback so it can serve as a no-argument click handler.
 */
package com.zaldaVia.features.store.ui.search

import com.zaldaVia.features.store.api.response.BaseProduct

class ShareProductAction(
    private val onShareClicked: (BaseProduct) -> Unit,
    private val item: BaseProduct,
) : () -> Unit {

    override fun invoke() {
        onShareClicked(item)
    }
}
