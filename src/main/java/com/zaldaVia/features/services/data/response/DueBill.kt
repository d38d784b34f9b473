/*
 * Carries a due bill's amount, due date, provider details and latest paid Recharge, all nullable.
 */
package com.zaldaVia.features.services.data.response

import com.zaldaVia.features.billpayments.model.Recharge

data class DueBill(
    val amount: Double?,
    val dueDate: String?,
    val logo: String?,
    val provider: String?,
    val consumerNumber : String?,
    val latestPaidBill : Recharge?
)
