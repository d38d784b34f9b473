package com.zaldaVia.common

import java.net.URLEncoder
import java.nio.charset.Charset

/** This text URL-encoded, as ComposeUtils.encodedPair encodes a navigation argument. */
fun String.encode(charset: Charset = Charsets.UTF_8): String = URLEncoder.encode(this, charset.name())
