/*
 * A function object that maps any item, null included, to a null result.
 */
package com.zaldaVia.features.profile.view

object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
