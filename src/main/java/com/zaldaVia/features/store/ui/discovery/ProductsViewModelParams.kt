package com.zaldaVia.features.store.ui.discovery

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Returns the parameters used to create the products ViewModel of the discovery screen.
 */
object ProductsViewModelParams : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        // Koin parameters are positional, so the order true then null matters.
        return parametersOf(true, null)
    }
}
