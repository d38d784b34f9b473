/*
 * Content-type function that returns null for any item, so all items share one type.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

object DefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
