/*
 * Returns the same Koin parameters, false then null, on every call.
 */
package com.zaldaVia.features.store.ui.promotion

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object ProductListingViewModelArgs : () -> ParametersHolder {
    override fun invoke() = parametersOf(false, null)
}
