/*
 * Holds txnNum, availableBalance and orderRefId as nullable strings, each defaulting to null.
 */
package com.zaldaVia.model

data class GenerateCardPinResponse (
    val txnNum: String? = null,
    val availableBalance: String? = null,
    val orderRefId: String? = null)
