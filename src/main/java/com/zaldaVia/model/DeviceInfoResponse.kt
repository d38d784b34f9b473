/*
 * Carries support contacts, an optional app update and language choices; every field is nullable
 * and defaulted.
 */
package com.zaldaVia.model

import com.zaldaVia.features.language.model.Language

data class DeviceInfoResponse(
    val customerCareNumber: String? = null,
    val customerCareEmail: String? = null,
    val appUpdate: AppUpdate? = null,
    val multiLanguageEnabled : Boolean? = false,
    val languages : ArrayList<Language?>? = null
)
