/*
 * Lets a language row report its tapped adapter position to the host.
 */
package com.zaldaVia.features.language.view

interface LanguageSelectorCallback {
    fun onLanguageSelect(position: Int)
}
