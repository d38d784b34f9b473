/*
 * Converts text to and from Base64 over its UTF-8 bytes; with NO_WRAP, encode emits one line
 * without line breaks.
 */
package com.zaldaVia.utils

import android.util.Base64
import java.nio.charset.StandardCharsets

fun decode(encryptedText: String): String {
    return String(Base64.decode(encryptedText, Base64.DEFAULT), StandardCharsets.UTF_8)
}

fun encode(encryptionText: String): String {
    return Base64.encodeToString(encryptionText.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
}
