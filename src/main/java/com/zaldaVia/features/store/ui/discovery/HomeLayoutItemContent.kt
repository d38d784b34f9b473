/*
 * Draws one home list row: every image layout whose id matches the row's entityId is drawn after a
 * 5dp divider, then a spacer closes the row.
 */
package com.zaldaVia.features.store.ui.discovery

import com.zaldaVia.common.ComposeUtils
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zaldaVia.features.store.api.response.HomeLayouts
import com.zaldaVia.features.store.api.response.StoreCategoryResponse
import com.zaldaVia.features.store.theme.productColorBackground

internal class HomeLayoutItemContent(
    private val items: List<HomeLayouts>,
    private val category: StoreCategoryResponse
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must be within items; an out-of-range index throws.
        val element = items[index]
        // Zero matches draw only the spacer; duplicate ids draw each match with its own divider.
        category.imageLayouts.filter {
            it.id == element.entityId
        }.forEach { layout ->
            Divider(
                Modifier.height(5.dp),
                productColorBackground
            )
            // A null layout type is passed as an empty string.
            HomeScreenImageLayout(
                type = layout.type ?: "",
                imageLayoutList = layout
            )
        }
        ComposeUtils.heightSpacer(1f, Modifier)
    }
}
