/*
 * Gives every index a null content type, though reading items[index] first throws when the index
 * is out of range.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import com.zaldaVia.model.Beneficiary

class BeneficiaryContentTypeFunction(
    private val items: List<Beneficiary>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items.run {
            get(index)
        }
        return null
    }
}
