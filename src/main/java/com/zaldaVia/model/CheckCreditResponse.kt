/*
 * Immutable credit check result; the found flag is nullable but defaults to false.
 */
package com.zaldaVia.model

data class CheckCreditResponse(
    val isRaltevoCreditFound: Boolean? = false,
    val title: String? = null,
    val msg: String? = null
)
