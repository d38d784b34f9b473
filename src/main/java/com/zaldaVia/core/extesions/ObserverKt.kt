/*
 * Builds a LiveData Observer from a lambda, and null values still reach it.
 */
@file:JvmName("ObserverKt")

package com.zaldaVia.core.extesions

import androidx.lifecycle.Observer

fun <T> observer(
    callback: (newValue: T) -> Unit
) = Observer<T> { callback(it) }
