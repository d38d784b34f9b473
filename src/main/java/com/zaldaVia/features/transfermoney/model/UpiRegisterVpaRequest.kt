/*
 * VPA registration request whose only flag, isDefault, defaults to false.
 */
package com.zaldaVia.features.transfermoney.model

data class UpiRegisterVpaRequest(
    val isDefault: Boolean? = false
)
