/*
 * Callbacks the welcome screen uses to advance and report mobile-number edits.
 */
package com.zaldaVia.features.onboarding.compose

interface OnWelcomeScreenChangeListener {
    fun onNext()
    fun setMobileNumber(newVal: String)
}
