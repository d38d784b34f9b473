/*
 * No-argument callback that can be passed wherever a () -> Unit is expected; on each call it hands
 * its context and view model to screenState.panVerification.
 */
package com.zaldaVia.features.dhaniplus.ui

import android.content.Context
import com.zaldaVia.features.dhaniplus.ui.state.PanDetailsState
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusViewModel

internal class PanVerificationAction(
    private val screenState: PanDetailsState,
    private val context: Context,
    private val raltevoPlusViewModel: RaltevoPlusViewModel
) : () -> Unit {
    override fun invoke() {
        screenState.panVerification(context, raltevoPlusViewModel)
    }
}
