/*
 * Setting actions, each carrying the lowercase string kept in its type.
 */
package com.zaldaVia.features.card.model

enum class CardSettingType(val type: String) {
    SET_TRANSACTION_LIMIT("set_transaction_limit"),
    BLOCK_CARD("block_card"),
    RESET_PIN("reset_pin")
}
