/*
 * Maps each support product to the string code held in its type field.
 */
package com.zaldaVia.features.support.model

enum class SupportType(val type: String) {
    ONE_FREEDOM_CREDIT("one_freedom"),
    CREDIT_LINE("credit_line"),
    /**
     * Some codes are abbreviations, not lowercased constant names.
     */
    FREE_CASHBACK_CARD("fcc"),
    SUPER_SAVER("super_saver"),
    WALLET("wallet"),
    INSURANCE("insurance"),
    PHARMACY("pharmacy"),
    FREE_HEALTH_CARD("fhc"),
    H365("h365"),
    RALTEVO_PAY_CARD("card"),
    CARE_HEALTH_INSURANCE("chi")
}
