/*
 * Carries a required action and an mpin that defaults to null.
 */
package com.zaldaVia.features.profile.data.model

data class ChangeVpaStatusRequest(val mpin: String? = null, val action: String)
