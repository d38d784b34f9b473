/*
 * Fills all available space with a box and pins the given content to its bottom centre, giving
 * dialogs a bottom-sheet placement; the preview renders the wrapper empty.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun DialogView(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        content()
    }
}

@Composable
@Preview
fun Preview_DialogView() {
    DialogView {
    }
}
