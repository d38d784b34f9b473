/*
 * Collects device, app version, location and contact details into one request model where every
 * field is nullable and optional.
 */
package com.zaldaVia.model

import java.util.ArrayList

/**
 * When omitted, latitude and longitude default to 0.0 and appVersionCode to 0, not null.
 */
data class DeviceInfoRequest(
    val notificationId: String? = null,
    val model: String? = null,
    val uniqueId: String? = null,
    val androidId: String? = null,
    val resolutionType: String? = null,
    val appVersionName: String? = null,
    val appVersionCode: Int? = 0,
    val platformName: String? = null,
    val osVersion: String? = null,
    val latitude: Double? = 0.0,
    val longitude: Double? = 0.0,
    val emailIds: ArrayList<String>? = null,
    val mobileNumbers: ArrayList<String>? = null
)
