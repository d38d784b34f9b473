package com.zaldaVia.features.store.ui.promotion

import android.content.Context
import com.zaldaVia.features.store.utils.navigateToStoreSearchScreen

/**
 * Opens the store search screen through a Context extension each time it is invoked.
 */
internal class StoreSearchAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.navigateToStoreSearchScreen()
    }
}
