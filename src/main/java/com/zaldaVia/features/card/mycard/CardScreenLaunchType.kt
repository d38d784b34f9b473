/*
 * Lists the card screens a flow can name, each paired with the string that a caller-supplied flow
 * value is compared against.
 */
package com.zaldaVia.features.card.mycard

enum class CardScreenLaunchType(val screenName: String) {
    CARD_SCREEN_ORDER_PHYSICAL_CARD("order_physical_card"),
    CARD_SCREEN_ACTIVATE_PHYSICAL_CARD("activate_physical_card"),
    CARD_SCREEN_ACTIVATE_DIGITAL_CARD("activate_digital_card"),
    CARD_SCREEN_VIEW_DIGITAL_CARD("view_digital_card"),
    CARD_SCREEN_VIEW_CORPORATE_CARD("view_corporate_card")
}
