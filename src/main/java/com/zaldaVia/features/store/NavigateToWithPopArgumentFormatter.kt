/*
 * Formats a pair as "key=value"; for example ("page", null) becomes "page=null".
 */
package com.zaldaVia.features.store

object NavigateToWithPopArgumentFormatter : (Pair<String, Any?>) -> CharSequence {
    override fun invoke(it: Pair<String, Any?>): CharSequence =
        "${it.first}=${it.second}"
}
