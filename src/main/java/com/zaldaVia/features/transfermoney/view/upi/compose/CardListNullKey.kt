/*
 * A key function that returns null for any item it receives.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

object CardListNullKey : (Any) -> Nothing? {
    override fun invoke(it: Any): Nothing? = null
}
