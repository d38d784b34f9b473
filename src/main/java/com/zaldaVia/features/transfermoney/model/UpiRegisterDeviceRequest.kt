/*
 * Device-registration request carrying one optional reference id, null by default.
 */
package com.zaldaVia.features.transfermoney.model

data class UpiRegisterDeviceRequest(
    val refId: String? = null
)
