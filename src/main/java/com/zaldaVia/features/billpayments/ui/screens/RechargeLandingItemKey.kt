/*
 * Maps a lazy-list index to its contact and returns the key the given function derives from it.
 */
package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.model.ContactInfo

class RechargeLandingItemKey(
    private val key: (ContactInfo) -> Any,
    private val items: List<ContactInfo>,
) : (Int) -> Any {
    override fun invoke(idx: Int): Any {
        return key.invoke(items[idx])
    }
}
