package com.zaldaVia.common

import java.net.URLEncoder
import java.nio.charset.Charset

/**
 * URL-encodes the text (form encoding) so it can travel as one navigation argument, as the screens
 * pass JSON between destinations.
 */
fun String.encode(charset: Charset = Charsets.UTF_8): String = URLEncoder.encode(this, charset.name())
