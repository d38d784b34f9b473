package com.zaldaVia.features.billpayments.ui.screens

// Content type shared by every contact item: none.
object RechargeLandingNullKey : (Any?) -> Any? {
    /**
     * Returning null for every index puts all contacts in one content type.
     */
    override fun invoke(idx: Any?): Any? {
        return null
    }
}
