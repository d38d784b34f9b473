/*
 * Renders the PAN tooltip text held in the screen state as small white text, implemented as a
 * class so it can be passed where a composable ColumnScope content lambda is expected; the
 * file-level suppression lets a class extend that receiver function type.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.dhaniplus.ui.state.PanDetailsState
import com.zaldaVia.features.store.theme.nunito400

internal class TooltipContent(
    private val screenState: PanDetailsState
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The ColumnScope receiver is unused.
        Text(
            text = screenState.panToolTip.value,
            color = androidx.compose.ui.graphics.Color.White,
            fontSize = 9.sp,
            fontFamily = nunito400
        )
    }
}
