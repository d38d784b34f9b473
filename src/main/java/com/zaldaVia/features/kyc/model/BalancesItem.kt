/*
 * Parcelable balance entry whose raw amount stays private; callers read it only as text from
 * DueSummaryCommonBinding's lower round-off formatter.
 */
package com.zaldaVia.features.kyc.model

import android.os.Parcelable
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import kotlinx.parcelize.Parcelize

@Parcelize
data class BalancesItem(
    val symbol: String?,
    val code: String?,
    private val balance: Double?,
    val iconName: String?,
    val name: String?,
    val visible: Boolean?,
    val iconPath: String?
) : Parcelable {
    val getBalance: String
        get() {
            // A null balance yields an empty string rather than a formatted zero.
            return balance?.run {
                DueSummaryCommonBinding.getLowerRoundOffAmountWithoutSymbol(
                    this
                )
            } ?: ""
        }
}
