/*
 * A Serializable holder for an optional map of string header names to values, null by default.
 */
package com.zaldaVia.features.store.utils

import java.io.Serializable
import java.util.HashMap

data class RequestHeaderHashMap constructor(
    val mWebViewRequestHeaders: HashMap<String, String>? = null
) : Serializable
