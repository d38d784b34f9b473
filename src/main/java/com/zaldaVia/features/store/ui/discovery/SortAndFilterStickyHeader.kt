package com.zaldaVia.features.store.ui.discovery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zaldaVia.features.store.theme.productColorBackground
import com.zaldaVia.features.store.ui.interface_.FilterRowClickInterface

internal class SortAndFilterStickyHeader(
    val filterRowClickInterface: FilterRowClickInterface,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Modifier order matters: the first background fills the whole area, the bottom padding
        // shrinks it by 1 dp, and the white background paints only inside that, leaving a 1 dp
        // strip of the product background colour as a divider below the row.
        SortAndFilter(
            modifier = Modifier.Companion
                .background(productColorBackground)
                .padding(bottom = 1.dp)
                .background(Color.White), filterRowClickInterface,true
        )
    }
}
