/*
 * Key function that returns null for every item, supplying no key.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

object NoStickyItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
