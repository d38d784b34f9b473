/*
 * Supplies a Koin parameters holder that contains a single null argument each time it is invoked.
 */
package com.zaldaVia.features.walletpayment.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal fun PaymentViewModelParams() = object : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(null)
}
