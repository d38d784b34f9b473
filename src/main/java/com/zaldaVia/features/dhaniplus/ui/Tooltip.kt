package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * A small dark popup shown while [expanded] is true; it hides itself after [duration] ms or on an
 * outside tap, writing false back into the same state the caller toggles.
 */
@Composable
fun Tooltip(
    expanded: MutableState<Boolean>,
    duration: Long = 4000L,
    content: @Composable ColumnScope.() -> Unit
) {
    LaunchedEffect(expanded.value) {
        if (expanded.value) {
            delay(duration)
            expanded.value = false
        }
    }
    DropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
        modifier = Modifier.background(Color(0xFF3A3A3A)).padding(horizontal = 8.dp, vertical = 4.dp),
        content = content
    )
}
