/*
 * Carries the card uids to block, null by default when none are given.
 */
package com.zaldaVia.model

data class BlockCardRequest(
    val cardUids: List<String>? = null
)
