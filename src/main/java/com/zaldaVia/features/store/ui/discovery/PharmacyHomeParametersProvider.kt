/*
 * Supplies Koin injection parameters holding the single value true, built fresh on each call.
 */
package com.zaldaVia.features.store.ui.discovery

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

private object PharmacyHomeParametersProvider : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(true)
    }
}
