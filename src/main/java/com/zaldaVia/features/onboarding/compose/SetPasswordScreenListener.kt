/*
 * Callbacks the set-password screen invokes for field edits and checkbox toggles.
 */
package com.zaldaVia.features.onboarding.compose

interface SetPasswordScreenListener {
    fun setPassword(newVal: String)
    fun setRenterPassword(newVal: String)
    fun changeWhatsappAlerts(newVal: Boolean)
}
