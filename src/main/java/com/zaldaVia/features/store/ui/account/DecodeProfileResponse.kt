/*
 * Decodes %-escaped UTF-8 octets in the response, so %20 becomes a space.
 */
package com.zaldaVia.features.store.ui.account

import android.net.Uri

suspend fun decodeProfileResponse(profileResponse: String): String {
    return Uri.decode(profileResponse)
}
