/*
 * Composable lazy-list item content that ignores the LazyItemScope and renders the item at the
 * given index through itemFactory; the index must lie within items.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zaldaVia.model.StickyListItem

class StickyLetterListItemContent<T : StickyListItem, I : T>(
    private val items: List<I>,
    private val itemFactory: @Composable (item: I) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        itemFactory(items[index])
    }
}
