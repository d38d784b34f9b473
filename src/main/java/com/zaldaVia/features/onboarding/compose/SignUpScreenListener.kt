/*
 * Lists the callbacks through which the sign-up screen reports user actions.
 */
package com.zaldaVia.features.onboarding.compose

interface SignUpScreenListener {

    fun onContinue()
    fun changeWhatsappAlerts(newVal: Boolean)
    fun setPassword(newVal: String)
}
