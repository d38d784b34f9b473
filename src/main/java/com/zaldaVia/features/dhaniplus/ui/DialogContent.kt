/*
 * Renders the shared dialog as a composable value. It binds the given dialog data to a confirm
 * action and a dismiss action, and both of them change the same screen state.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.runtime.Composable
import com.zaldaVia.features.dhaniplus.api.response.CommonDialogData
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusCommonDialogScreen
import com.zaldaVia.features.dhaniplus.ui.state.BankDetailsState
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusViewModel

class DialogContent(
    private val commonDialogData: CommonDialogData,
    private val screenState: BankDetailsState,
    private val raltevoPlusViewModel: RaltevoPlusViewModel
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // New action objects are made on each recomposition. Confirm may show the loader and call
        // the view model; dismiss only hides the dialog.
        RaltevoPlusCommonDialogScreen(
            commonDialogData,
            DialogConfirmAction(
                screenState, raltevoPlusViewModel
            ),
            DialogDismissAction(screenState)
        )
    }
}
