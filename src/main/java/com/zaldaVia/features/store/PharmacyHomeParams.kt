/*
 * Singleton supplier of Koin parameters holding a single true value for injection.
 */
package com.zaldaVia.features.store

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object PharmacyHomeParams : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(true)
    }
}
