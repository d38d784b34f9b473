/*
 * Renders the shared dialog composable for the required-document screen from the given dialog
 * data. Its confirm action navigates to the credit section and also closes the dialog, while its
 * dismiss action only closes it.
 */
package com.zaldaVia.features.dhaniplus.ui

import android.content.Context
import androidx.compose.runtime.Composable
import com.zaldaVia.features.dhaniplus.api.response.CommonDialogData
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusCommonDialogScreen
import com.zaldaVia.features.dhaniplus.ui.state.RequiredDocumentState

internal class CommonDialogContent(
    private val dialogData: CommonDialogData,
    private val context: Context,
    private val screenState: RequiredDocumentState
) {
    @Composable
    operator fun invoke() {
        RaltevoPlusCommonDialogScreen(
            dialogData,
            CreditNavigateAction(context, screenState),
            CloseDialogAction(screenState)
        )
    }
}
