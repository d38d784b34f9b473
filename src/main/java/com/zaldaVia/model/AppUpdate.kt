/*
 * Holds the settings for an app update prompt: version identifiers, a forced-update flag, and
 * separate title, message and button texts for forced and optional prompts.
 */
package com.zaldaVia.model

import java.util.Date

/**
 * Every property has a default, so a no-argument instance is valid, with the forced-update button
 * visible by default.
 */
data class AppUpdate(
    val appVersionName: String? = null,
    val appVersionCode: Int = 0,
    val appPackageName: String? = null,
    val isForceUpdate: Boolean? = false,
    val lastUpdatedOn: String? = null,
    val daysToUpdate: Int = 0,
    val forceUpdateTitle: String? = null,
    val forceUpdateMessage: String? = null,
    val forceUpdateActionButton1: String? = null,
    val isForceUpdateButtonVisible: Boolean? = true,
    val forceUpdateActionButton2: String? = null,
    val optionalUpdateTitle: String? = null,
    val optionalUpdateMessage: String? = null,
    val optionalUpdateActionButton1: String? = null,
    val optionalUpdateActionButton2: String? = null,
    val optionalUpdateEndDate: Date? = null,
)
