/*
 * Renders a close icon button for the search field. Tapping it runs a ClearSearchAction built from
 * the screen state and text field state that this object holds.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class ClearSearchIconContent(
    private val screenState: StoreSearchScreenState,
    private val textFieldValueState: MutableState<TextFieldValue>
) {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    fun invoke(scope: AnimatedVisibilityScope) {
        // A fresh ClearSearchAction is built on each recomposition from the same two state
        // holders, so it always clears the state that this object holds.
        IconButton(
            onClick = ClearSearchAction(
                screenState,
                textFieldValueState
            )
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}
