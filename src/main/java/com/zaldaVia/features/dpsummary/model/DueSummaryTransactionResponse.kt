/*
 * Models a due-summary response as a tree of Kotlin data classes. The top level holds credit
 * figures and three collections: credit transactions, subscription details with billing cycles,
 * and upcoming payments. Each credit transaction has a repayment schedule, and each schedule entry
 * can carry late-charge details. Every class is annotated with Parcelize, so the plugin generates
 * its Parcelable code and the whole tree can be written to and read from a Parcel. Every property
 * is nullable, and lists may also hold null elements, so readers must handle both.
 */
package com.zaldaVia.features.dpsummary.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every primary-constructor property, so any new property must be of a type the
 * plugin can parcel, such as a primitive, String, List or another Parcelable class here. hasNext
 * defaults to false when omitted at construction, yet still accepts an explicit null.
 */
@Parcelize
data class DueSummaryTransactionResponse(
    val amount: Double?,
    val availableCreditLimit: Double?,
    val balance: Double?,
    val creditApplicationId: String?,
    val creditLimit: Double?,
    val creditTransactionList: List<CreditTransaction?>?,
    val dateRange: String?,
    val subscriptionDetails: SubscriptionDetails?,
    val subscriptionPaymentCount: Int?,
    val upcomingPaymentAmount: Double?,
    val hasNext: Boolean? = false,
    val interestNotice : String?,

    val upcomingPayments: List<UpcomingPayments?>?
) : Parcelable {

    /**
     * Unlike its sibling classes, this one has var properties (narration, refererModule,
     * interestNotice) that can change after construction, and such changes also change equals and
     * hashCode results.
     */
    @Parcelize
    data class CreditTransaction(
        val agreementId: String?,
        val emiAmount: Double?,
        val endDate: String?,
        val doubleInterestRate: Double?,
        val loanAmount: Double?,
        val refundAmount: Double?,
        val orderAmount: Double?,
        val infoString: String?,
        val orderId: String?,
        val loanBookingDate: String?,
        val loanRepaymentSchedule: List<LoanRepaymentSchedule?>?,
        var narration: String?,
        val processingFee: Double?,
        var refererModule: String?,
        val stampDuty: Double?,
        val startDate: String?,
        val status: String?,
        val displayStatus: String?,
        val tenure: Double?,
        val txnAmount: Double?,
        val txnCode: String?,
        val txnDate: String?,
        val type: String?,
        var interestNotice: String?
    ) : Parcelable {
        @Parcelize
        data class LoanRepaymentSchedule(
            val amount: Double?,
            val partialPaid: Double?,
            val refundAmount: Double?,
            val displayAmount: Double?,
            val displayStatus: String?,
            val displayStatusV2: String?,
            val dueDate: String?,
            val emiNo: Int?,
            val isRiskSegment: Boolean?,
            val latePaymentChargesDetails: LatePaymentChargesDetails?,
            val outStandingAmount: Double?,
            val upcomingAmount: Double?,
            val repaymentId: String?,
            val status: String?,
            val waivedAmount: Double?
        ) : Parcelable
    }

    @Parcelize
    data class SubscriptionDetails(
        val cycles: List<Cycle?>?,
        val dueDate: String?,
        val nextDueDate: String?,
        val nextSubscriptionAmount: Double?,
        val status: String?,
        val subscriptionAmount: Double?,
        val subscriptionAmountWithoutGst: Double?,
        val gst: Double?
    ) : Parcelable {
        @Parcelize
        data class Cycle(
            val amount: Double?,
            val amountWithoutGst: Double?,
            val gst: Double?,
            val endDate: String?,
            val paymentDate: String?,
            val startDate: String?,
            val status: String?
        ) : Parcelable
    }
    /**
     * This class is declared at the response level, but in the shown code only
     * LoanRepaymentSchedule references it.
     */
    @Parcelize
    data class LatePaymentChargesDetails(
        val amount: Double?,
        val gst: Int?,
        val latePayments: List<LatePayment?>?,
        val noOfDelaydays: Int?,
        val outStandingAmount: Double?,
        val roi: Int?
    ) : Parcelable {

        @Parcelize
        data class LatePayment(
            val amount: Double?,
            val outStandingLatePaymentAmount: Double?
        ) : Parcelable
    }

    @Parcelize
    data class UpcomingPayments(
        val amount: Double?,
        val title: String?
    ) : Parcelable

}
