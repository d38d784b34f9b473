/*
 * Mutable wrapper around one nullable type string, null by default.
 */
package com.zaldaVia.model

data class CardSuperSaverData(
    var type: String? = null
)
