/*
 * Supplies a Koin parameter holder with the single value "payment_upi", built anew on each call.
 */
package com.zaldaVia.features.billpayments.ui.screens

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object PaymentUpiParameters : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf("payment_upi")
}
