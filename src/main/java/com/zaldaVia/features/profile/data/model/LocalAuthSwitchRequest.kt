/*
 * Carries a single non-null enabled flag for a local auth switch.
 */
package com.zaldaVia.features.profile.data.model

data class LocalAuthSwitchRequest(val enabled: Boolean)
