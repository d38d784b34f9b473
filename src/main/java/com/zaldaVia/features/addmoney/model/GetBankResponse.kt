/*
 * Carries two non-null bank lists, one for all banks and one for popular ones.
 */
package com.zaldaVia.features.addmoney.model

data class GetBankResponse(val allBanks: List<AddMoneyBank>, val popularBanks: List<AddMoneyBank>)
