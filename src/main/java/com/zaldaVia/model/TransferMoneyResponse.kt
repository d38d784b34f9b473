/*
 * Parcelable result of a money transfer, so it can be passed in an Intent or Bundle.
 */
package com.zaldaVia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferMoneyResponse(val amount : Double,
                                 val transactionNumber : String?,
                                 val subMessage: String?,
                                 val message: String?,
                                 val availableBalance: Double? = 0.0,
                                 val status : String?) : Parcelable
