/*
 * Returns a null content type for each index, reading items[index] first so an out-of-range index
 * throws.
 */
package com.zaldaVia.features.billpayments.ui.screens

import kotlin.jvm.functions.Function1

internal class OperatorContentType(
    private val items: List<Any?>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
