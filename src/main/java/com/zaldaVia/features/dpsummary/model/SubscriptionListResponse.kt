/*
 * Gson-mapped subscription payment records, with derived display strings and an invoice
 * eligibility check. Each Subscription keeps its raw yyyy-MM-dd date strings private. They reach
 * callers only through the private getFormattedDate extension, which rewrites them as dd-MMM-yy.
 * Parse failures are logged and become an empty string or false rather than an exception.
 */
package com.zaldaVia.features.dpsummary.model

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

private const val ORIGINAL_DATE_FORMAT = "yyyy-MM-dd"
private const val TARGET_DATE_FORMAT = "dd-MMM-yy"
private const val MIN_DATE = "2022-04-01"
private const val MAX_DATE = "2022-05-24"


data class SubscriptionListResponse(
    @SerializedName("subscriptionDetails")
    val list: List<Subscription>
)

data class Subscription(
    @SerializedName("subscriptionId")
    val id: String?,
    @SerializedName("subscriptionAmount")
    val amount: Double?,
    @SerializedName("subscriptionFee")
    val fee: Double?,
    @SerializedName("gst")
    val gst: Double?,
    @SerializedName("paymentStatus")
    val status: String?,
    @SerializedName("startDate")
    private val startDate: String?,
    @SerializedName("endDate")
    private val endDate: String?,
    @SerializedName("paymentDate")
    private val paymentDate: String?,
    @SerializedName("paymentSource")
    val source: String?,
    @SerializedName("invoiceDownloadFlag")
    val flag: Boolean?
){


    val priceBreakUp: String
        get() {
            // A part is shown only if its rounded value is above zero, so a fee of 0.4 is dropped.
            // For example, fee 99.6 and GST 17.9 give "(Subscription fee ₹ 100 + GST ₹ 18)", while
            // neither gives "".
            var priceBreakUp =
                if ((fee?.roundToInt() ?: 0) > 0) "Subscription fee ₹ ${fee?.roundToInt()}" else ""

            if ((gst?.roundToInt() ?: 0) > 0) {
                // The separator is added only when a fee part already exists, so GST alone gives
                // "(GST ₹ 18)".
                priceBreakUp += if (priceBreakUp.isEmpty()) "" else " + "
                priceBreakUp += "GST ₹ ${gst?.roundToInt()}"
            }

            if (priceBreakUp.isNotEmpty()) {
                priceBreakUp = "($priceBreakUp)"
            }

            return priceBreakUp
        }


    val startEndDate: String
        get() {
            // A missing or unparsable date becomes empty, so two absent dates yield " / ".
            val start = startDate?.getFormattedDate() ?: ""
            val end = endDate?.getFormattedDate() ?: ""
            return "$start / $end"
        }

    // Invoices can only be downloaded for payments made strictly between MIN_DATE and MAX_DATE.
    fun isInvoiceDownloadable(): Boolean {
        try {
            val originalFormat = SimpleDateFormat(ORIGINAL_DATE_FORMAT, Locale.ENGLISH)
            // A null date parses the empty string, which throws ParseException and returns false
            // from the catch.
            val dDate = originalFormat.parse(paymentDate ?: "")
            val isPassbookInvoiceAvailable: Boolean
            if (dDate != null) {
                // after and before exclude both bounds, so a payment dated exactly 2022-04-01 or
                // 2022-05-24 is not downloadable.
                isPassbookInvoiceAvailable = (dDate.after(originalFormat.parse(MIN_DATE)) &&
                        dDate.before(originalFormat.parse(MAX_DATE)))
                return isPassbookInvoiceAvailable
            }
            return false
        } catch (e: ParseException) {
            com.zaldaVia.utils.LogUtils.error("DATE_FORMAT_ERROR", e)
        }
        return false
    }

     fun getInvoicePaymentDate(): String {
        return paymentDate?.getFormattedDate() ?: ""
    }
}

@SuppressLint("SimpleDateFormat")
private fun String.getFormattedDate(): String {
    val originalFormat = SimpleDateFormat(ORIGINAL_DATE_FORMAT, Locale.ENGLISH)
    // No locale is given, so the month abbreviation follows the device default locale.
    val targetFormat = SimpleDateFormat(TARGET_DATE_FORMAT)
    return try {
        // For example, "2022-04-15" becomes "15-Apr-22" in an English locale.
        originalFormat.parse(this)?.let {
            targetFormat.format(it)
        } ?: ""
    } catch (e: ParseException) {
        com.zaldaVia.utils.LogUtils.error("DATE_FORMAT_ERROR", e)
        ""
    }
}
