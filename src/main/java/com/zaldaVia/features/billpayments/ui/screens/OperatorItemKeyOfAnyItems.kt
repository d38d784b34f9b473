/*
 * Turns a key function of index and item into one of index alone by looking the item up in items.
 */
package com.zaldaVia.features.billpayments.ui.screens

import kotlin.jvm.functions.Function1

internal class OperatorItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int,Any> {

    override fun invoke(index: Int): Any =
        key(index, items[index])
}
