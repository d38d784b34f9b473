/*
 * Turns a name into a braced template entry, so "id" becomes "id={id}".
 */
package com.zaldaVia.features.store

object ArgsStringTransform : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence = "$it={$it}"
}
