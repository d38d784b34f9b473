package com.zaldaVia.features.billpayments.ui.screens

// Content type for every item is null; the lookup still checks the index bounds.
class OperatorItemContentType<T> (private val items: List<T>):
    kotlin.jvm.functions.Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        // An out-of-range index throws IndexOutOfBoundsException before null is returned.
        items[index]
        return null
    }
}
