/*
 * No-argument callback that, on each call, passes its held context and view model to
 * screenState.daasCheckRequest; it keeps no state of its own.
 */
package com.zaldaVia.features.dhaniplus.ui

import android.content.Context
import com.zaldaVia.features.dhaniplus.ui.state.PanDetailsState
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusViewModel

internal class DaasCheckAction(
    private val screenState: PanDetailsState,
    private val context: Context,
    private val raltevoPlusViewModel: RaltevoPlusViewModel
) : () -> Unit {
    override fun invoke() {
        screenState.daasCheckRequest(context, raltevoPlusViewModel)
    }
}
