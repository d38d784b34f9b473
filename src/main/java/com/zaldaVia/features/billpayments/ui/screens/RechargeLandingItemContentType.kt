/*
 * Maps a lazy-list index to its contact and returns the content type the given function assigns to
 * that contact.
 */
package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.model.ContactInfo

class RechargeLandingItemContentType(
    private val contentType: (ContactInfo) -> Any?,
    private val items: List<ContactInfo>,
) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? {
        return contentType.invoke(items[idx])
    }
}
