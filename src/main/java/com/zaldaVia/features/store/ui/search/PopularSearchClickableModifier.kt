/*
 * Adds a click handler to a popular search element that reports the given item through the
 * callback when tapped.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.zaldaVia.features.store.api.response.SearchProductResponse

// Clickable without a ripple indication
fun Modifier.popularSearchClickable(
    onPopularSearchClicked: (product: SearchProductResponse.SearchProductData) -> Unit,
    item: SearchProductResponse.SearchProductData
): Modifier = composed {
    // Inside composed, remember gives each modified element its own MutableInteractionSource, kept
    // across recompositions.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = PopularSearchClickAction(onPopularSearchClicked, item)
    )
}
