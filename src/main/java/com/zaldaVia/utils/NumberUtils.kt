/*
 * Parses strings into Double or Int, returning the caller's default when the text is null or
 * rejected.
 */
package com.zaldaVia.utils

import kotlin.jvm.JvmStatic

object NumberUtils {

    @JvmStatic
    fun parseDouble(number: String?, defaultValue: Double): Double {
        var value: Double = defaultValue
        // Needs 1 to 13 digits with an optional fraction: "7.5" parses, while "-3" and ".5" give
        // defaultValue.
        if(!number.isNullOrEmpty() && number.matches(Regex("[0-9]{1,13}(\\.[0-9]*)?")))
            value = number.toDoubleOrNull() ?: defaultValue
        return value
    }

    @JvmStatic
    fun parseInt(number: String?, defaultValue: Int): Int {
        var value: Int = defaultValue
        number?.let {
            // Signs are allowed here, so "-5" gives -5; "" or a value beyond the Int range gives
            // defaultValue.
            value = it.toIntOrNull() ?: defaultValue
        }
        return value
    }
}
