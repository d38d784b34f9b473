/*
 * Formats a pair as "key=value"; a null value prints as "null", so ("id", 5) becomes "id=5".
 */
package com.zaldaVia.features.store

object NavigateToArgumentFormatter : (Pair<String, Any?>) -> CharSequence {
    override fun invoke(it: Pair<String, Any?>): CharSequence =
        "${it.first}=${it.second}"
}
