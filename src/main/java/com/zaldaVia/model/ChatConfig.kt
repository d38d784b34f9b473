/*
 * Mutable pair of nullable strings, code and vi, both null by default.
 */
package com.zaldaVia.model

data class ChatConfig(
    var code: String? = null,
    var vi: String? = null
)
