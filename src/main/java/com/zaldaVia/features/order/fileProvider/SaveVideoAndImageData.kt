/*
 * Holds an optional media URI together with an optional extension string.
 */
package com.zaldaVia.features.order.fileProvider

import android.net.Uri

data class SaveVideoAndImageData(val uri: Uri?, val extensionFromMimeType: String?)
