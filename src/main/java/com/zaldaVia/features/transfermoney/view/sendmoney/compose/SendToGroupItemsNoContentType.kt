/*
 * Content-type function that returns null for every item, so all items share one type.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

private object SendToGroupItemsNoContentType :
    (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
