package com.zaldaVia.features.store.ui.promotion

import android.content.Context
import com.zaldaVia.features.store.utils.navigateToStoreCartScreen

/**
 * Opens the store cart screen through a Context extension each time it is invoked.
 */
internal class StoreCartAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.navigateToStoreCartScreen()
    }
}
