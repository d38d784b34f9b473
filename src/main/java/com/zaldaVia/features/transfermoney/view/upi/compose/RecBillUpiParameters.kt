/*
 * Supplies Koin parameters holding the single string "rec_bill_upi", for use where a parameters
 * lambda is expected.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

object RecBillUpiParameters : () -> ParametersHolder {
    override fun invoke() = parametersOf("rec_bill_upi")
}
