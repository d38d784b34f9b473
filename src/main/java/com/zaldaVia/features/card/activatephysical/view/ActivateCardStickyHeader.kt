/*
 * Supplies the header for the physical-card activation screen: a StoreCommonHeader titled from a
 * string resource, with the back callback passed through unchanged.
 */
package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.mobile.R

class ActivateCardStickyHeader(private val onBackPressed: () -> Unit) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        StoreCommonHeader(
            stringResource(R.string.activate_physical_card),
            onBackPressed

        )
    }
}
