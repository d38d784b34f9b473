/*
 * Lowercase card network identifiers held as constants in a companion object; maestro16 is a
 * separate value from maestro.
 */
package com.zaldaVia.intf

interface CardType {
    companion object {
        const val master_card = "mastercard"
        const val maestro = "maestro"
        const val maestro16 = "maestro16"
        const val visa = "visa"
        const val rupay = "rupay"
        const val amex = "amex"
        const val diners = "diners"
        const val unknown = "unknown"
    }
}
