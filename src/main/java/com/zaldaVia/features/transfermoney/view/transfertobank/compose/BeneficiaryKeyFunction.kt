/*
 * Turns a list index into a key by passing the index and the beneficiary at that position to the
 * supplied key lambda.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import com.zaldaVia.model.Beneficiary

class BeneficiaryKeyFunction(
    private val key: (index: Int, Beneficiary) -> Any,
    private val items: List<Beneficiary>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(
            index,
            items[index]
        )
    }
}
