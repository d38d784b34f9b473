/*
 * Holds bill details: operator, customer, dates, an amount with min/max limits and their error
 * messages, and extra FieldInfo entries. amount is the only property that can be reassigned after
 * construction.
 */
package com.zaldaVia.features.billpayments.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FetchBillResponse(
  val operatorId: String?,
  val operatorName: String?,
  val responseMessage: String?,
  val status: String?,
  var amount: Double?,
  val customerName: String?,
  val billDate: String?,
  val billNumber: String?,
  val billPeriod: String?,
  val dueDate: String?,
  val editable: Boolean? = false,
  val maxAmount: Double? = 0.0,
  val minAmount: Double? = 0.0,
  val maxAmtErrMsg: String?,
  val minAmtErrMsg: String?,
  val isEligibleForAutopayConsent: Boolean,
  val additionalInfo: List<FieldInfo>?,
): Parcelable
