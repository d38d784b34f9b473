package com.zaldaVia.features.billpayments.ui.screens

// Maps a list index to the key produced for the item at that index.
class OperatorItemKey<T> ( private val key: (index: Int, item: T) -> Any, private val items: List<T>):
    kotlin.jvm.functions.Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // An index outside items throws IndexOutOfBoundsException from the list lookup.
        return key(index, items[index])
    }

}
