/*
 * Formats dues-summary data for display. Server dates are reshaped to dd-MMM-yyyy, amounts get
 * comma grouping and a rupee-sign prefix, and repayment statuses map to icons. The
 * credit-transaction text helpers all build on getFormattedAmount, which rounds up. The two
 * lower-round-off variants truncate toward zero instead.
 */
package com.zaldaVia.features.dpsummary.common

import com.zaldaVia.features.dpsummary.model.DueSummaryTransactionResponse.CreditTransaction
import com.zaldaVia.features.dpsummary.model.DueSummaryTransactionResponse.CreditTransaction.LoanRepaymentSchedule
import com.zaldaVia.features.dpsummary.model.DueSummaryTransactionResponse.LatePaymentChargesDetails
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DateUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.ceil

object DueSummaryCommonBinding {
    /**
     * A null date gives an empty string.
     */
    fun getFormattedDate(date: String?): String = date?.run {
        DateUtils.convertDateFormat(date, "yyyy-MM-dd", "dd-MMM-yyyy")
    }.orEmpty()

    fun getAmountWithoutSymbol(amount: Double): String {
        // DecimalFormat takes its grouping size from the last group only, so digits are grouped in
        // threes. English symbols keep the comma whatever the device locale. ceil then toInt
        // rounds up: 1234567.2 gives 1,234,568 and -2.5 gives -2.
        val formatter: DecimalFormat = DecimalFormat("##,##,##,##,###", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
        return formatter.format(ceil(amount).toInt())
    }

    fun getLowerRoundOffAmountWithoutSymbol(amount: Double): String {
        val formatter: DecimalFormat = DecimalFormat("##,##,##,##,###", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
        // toInt truncates toward zero: 1234.99 gives 1,234.
        return formatter.format(amount.toInt())
    }

    fun getFormattedAmount(amount: Double): String {
        return "\u20B9${getAmountWithoutSymbol(amount)}"
    }

    fun getLowerRoundOffAmount(amount: Double): String {
        val formatter: DecimalFormat = DecimalFormat("##,##,##,##,###",DecimalFormatSymbols.getInstance(Locale.ENGLISH))
        return "\u20B9${formatter.format(
            amount.toInt()
        )}"
    }

    fun getLoanTransactionDate(date: String?): String = date?.run {
        DateUtils.convertDateFormat(date, "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy")
    }.orEmpty()

    fun setIconThroughType(displayLoanRepaymentSchedule: LoanRepaymentSchedule?): Int {
        return when {
            // Matching ignores case. A null schedule, a null status or any unlisted status falls
            // through to the upcoming icon.
            displayLoanRepaymentSchedule?.displayStatusV2.equals("Overdue", true) -> R.drawable.ic_overdue
            displayLoanRepaymentSchedule?.displayStatusV2.equals("Due", true) -> R.drawable.ic_due_now
            displayLoanRepaymentSchedule?.displayStatusV2.equals("Paid", true) -> R.drawable.ic_paid
            displayLoanRepaymentSchedule?.displayStatusV2.equals("Upcoming", true) -> R.drawable.ic_upcoming_dues
            displayLoanRepaymentSchedule?.displayStatusV2.equals("Dues Waived", true) -> R.drawable.ic_dues_waived
            else -> R.drawable.ic_upcoming_dues
        }
    }

    fun getTransactionTitle(creditTransaction: CreditTransaction): String {
        // Takes the first non-null of orderId, narration and refererModule, otherwise an empty
        // string. An empty but non-null orderId still wins.
        return creditTransaction.orderId
            ?: (creditTransaction.narration
                ?: (creditTransaction.refererModule
                    ?: ""))
    }

    fun getTransactionCreditUsed(creditTransaction: CreditTransaction): String {
        return StringBuilder().run {
            // A missing amount shows as zero, and getFormattedAmount rounds a fractional amount
            // up.
            append("Credit Used: ").append(getFormattedAmount(creditTransaction.loanAmount?.toDouble() ?: 0.0))
            toString()
        }
    }

    fun getOrderText(creditTransaction: CreditTransaction): String {
        return StringBuilder().run {
            append("Order Total: ").append(getFormattedAmount(creditTransaction.orderAmount?.toDouble() ?: 0.0))
            toString()
        }
    }

    fun getRefundText(creditTransaction: CreditTransaction): String {
        return StringBuilder().run {
            append("Refund: ").append(getFormattedAmount(creditTransaction.refundAmount?.toDouble() ?: 0.0))
            toString()
        }
    }

    fun getEMIInterest(latePaymentChargesDetails: LatePaymentChargesDetails?): String {
        // Gives an empty string when the details or the outstanding amount are missing; otherwise
        // 99.5, for example, becomes "(₹100 interest)".
        return latePaymentChargesDetails?.outStandingAmount?.toDouble()?.let {
            "(${getFormattedAmount(it)} interest)"
        } ?: ""
    }
}
