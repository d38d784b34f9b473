/*
 * A text-change callback that accepts any string and ignores it.
 */
package com.zaldaVia.features.dhaniplus.ui

internal object PanDetailsIgnoreText : (String) -> Unit {
    override fun invoke(text: String) = Unit
}
