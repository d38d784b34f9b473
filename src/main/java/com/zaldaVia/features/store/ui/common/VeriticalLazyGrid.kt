/*
 * Arranges items into a grid of equal-width columns for Compose, in two forms. PageGridItems emits
 * every row at once from a plain List, while lazyGridItems adds one lazy item per row from paged
 * data. Both get the row count by rounding up, map each row and column pair to a flat index, and
 * give every cell the same weight. Cells past the end of the data become spacers, so the last
 * row's columns line up with the rows above.
 */
package com.zaldaVia.features.store.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.store.theme.productColorBackground

@Composable
fun <T> PageGridItems(
    addSpacer: Boolean = true,
    data: List<T>,
    nColumns: Int,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    itemContent: @Composable BoxScope.(T) -> Unit,
) {
    // Ceiling division: 7 items in 3 columns gives 1 + 6 / 3 = 3 rows.
    val rows = if (data.isEmpty()) 0 else 1 + (data.count() - 1) / nColumns

    (0 until rows).forEach { rowIndex ->
        Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = Alignment.Top
            ) {
                (0 until nColumns).forEach { columnIndex ->
                    val itemIndex = (rowIndex * nColumns) + columnIndex
                    // With 3 columns, row 2 yields indexes 6, 7 and 8, and only 6 passes for 7
                    // items.
                    if (itemIndex < data.count()) {
                        Box(
                            modifier = Modifier.weight(1f, fill = true),
                            propagateMinConstraints = true
                        ) {
                            val item = data[itemIndex]
                            itemContent(item)
                        }
                    } else {
                        // The spacer takes the same weight as a filled cell, so a short last row
                        // keeps its items the same width as full rows.
                        Spacer(Modifier.weight(1f, fill = true))
                    }
                }
            }

            // The 10-unit gap follows every row, the last one included.
            if (addSpacer) {
                ComposeUtils.heightSpacer(height = 10f, modifier = Modifier)
            }
        }
    }
}

/**
 * Each lazy item is a whole row, so rows are composed only when they scroll into view.
 */
fun <T : Any> LazyListScope.lazyGridItems(
    data: LazyPagingItems<T>,
    nColumns: Int,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    itemContent: @Composable BoxScope.(T) -> Unit,
) {
    val rows = if (data.itemCount == 0) 0 else 1 + (data.itemCount - 1) / nColumns
    items(rows) { rowIndex ->
        Column() {
            Divider(
                modifier = Modifier.height(1.dp),
                color = productColorBackground
            )

            Row(horizontalArrangement = horizontalArrangement) {
                (0 until nColumns).forEach { columnIndex ->
                    val itemIndex = (rowIndex * nColumns) + columnIndex
                    if (itemIndex < data.itemCount) {
                        Box(
                            modifier = Modifier.weight(1f, fill = true),
                            propagateMinConstraints = true
                        ) {
                            // Reading LazyPagingItems by position lets paging load around the
                            // shown rows, and it returns null for a position that has not loaded
                            // yet.
                            val item = data[itemIndex]
                            if (item != null) {
                                // A null item leaves its weighted box empty, so the row keeps its
                                // column layout until the item arrives.
                                itemContent(item)
                            }
                        }
                    } else {
                        Spacer(Modifier.weight(1f, fill = true))
                    }
                }
            }

            // Each row draws a divider above and below, so two dividers sit between adjacent rows.
            Divider(
                modifier = Modifier.height(1.dp),
                color = productColorBackground
            )
        }
    }
}
