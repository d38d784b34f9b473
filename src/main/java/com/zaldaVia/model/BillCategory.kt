/*
 * Carries one bill or biller entry decoded by Gson and made Parcelable. It holds the operator's
 * identity, bill details such as amount, number and due date, an image base URL and name, and a
 * list of FieldInfo entries read from subscriptionDetails.
 */
package com.zaldaVia.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldaVia.features.billpayments.model.FieldInfo
import kotlinx.parcelize.Parcelize

/**
 * Every scalar field is nullable, and amount, billDate, dueDate and billPeriod arrive as strings,
 * so callers must null-check and parse them themselves. subscriptionDetails is declared non-null,
 * yet Gson does not apply Kotlin nullability, so a payload without that key can still leave it
 * null. Parcelize compiles only if FieldInfo is itself a type it can write, such as a Parcelable.
 */
@Parcelize
data class BillCategory(

    @SerializedName("id")
    val id: Int?,

    @SerializedName("udioOperatorId")
    val udioOperatorId: String?,

    @SerializedName("displayTitle")
    val displayTitle: String?,

    @SerializedName("displayText")
    val displayText: String?,

    @SerializedName("category")
    val category: String?,

    @SerializedName("amount")
    val amount: String?,

    @SerializedName("billPeriod")
    val billPeriod: String?,

    @SerializedName("billNumber")
    val billNumber: String?,

    @SerializedName("customerName")
    val customerName: String?,

    @SerializedName("operatorId")
    val operatorId: String?,

    @SerializedName("operatorDisplayName")
    val operatorDisplayName: String?,

    @SerializedName("operatorName")
    val operatorName: String?,

    @SerializedName("billReminderType")
    val billReminderType: String?,

    @SerializedName("billDate")
    val billDate: String?,

    @SerializedName("dueDate")
    val dueDate: String?,

    @SerializedName("imageBaseUrl")
    val imageBaseUrl: String?,

    @SerializedName("imageName")
    val imageName: String?,

    @SerializedName("isFetch")
    val isFetch: Boolean?,

    @SerializedName("subscriptionDetails")
    val subscriptionDetails: List<FieldInfo>
) : Parcelable
