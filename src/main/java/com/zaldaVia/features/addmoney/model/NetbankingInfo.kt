/*
 * Holds one mutable, nullable bank code that defaults to an empty string when omitted.
 */
package com.zaldaVia.features.addmoney.model

data class NetbankingInfo(var bankCode: String? = "")
