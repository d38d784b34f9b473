/*
 * Filters PAN field edits; accepted text is stored uppercased with the error cleared.
 */
package com.zaldaVia.features.dhaniplus.ui

import com.zaldaVia.features.dhaniplus.cache.RaltevoPlusCache
import com.zaldaVia.features.dhaniplus.ui.state.PanDetailsState
import java.util.Locale

internal class PanNumberChangeAction(
    private val screenState: PanDetailsState
) : (String) -> Unit {
    override fun invoke(newText: String) {
        // Input over ten characters is rejected whole, so the previous text stays as it was.
        if (newText.length > 10) return
        // Only an explicit false blocks editing; a null response still lets edits through.
        if (RaltevoPlusCache.raltevoPlusResponse?.panEditable == false) return
        if (screenState.isPanVerify.value) return

        screenState.panNumberTxt.value = newText.uppercase(Locale.ROOT)
        screenState.panError.value = ""
    }
}
