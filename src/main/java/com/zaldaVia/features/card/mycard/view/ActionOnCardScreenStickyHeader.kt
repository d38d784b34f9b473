/*
 * Renders the sticky header of the card screen's lazy list as a common store header with the
 * my-card title and the given back callback; the scope parameter is unused.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.mobile.R

internal class ActionOnCardScreenStickyHeader(private val onBackPressed: () -> Unit) {
    @Composable
    @Suppress("UnusedReceiverParameter")
    operator fun invoke(stickyHeader: LazyItemScope) {
        StoreCommonHeader(stringResource(R.string.my_card_title),
            onBackPressed)
    }
}
