/*
 * Carries one mandate's status, retry counts, bank account and debit schedule as a Parcelable
 * value that can travel in an Intent or Bundle; every field is nullable, so readers must handle
 * missing values.
 */
package com.zaldaVia.features.onefreedomcard.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Keep stops R8 or ProGuard from removing or renaming this class and its fields.
 */
@Keep
@Parcelize
data class Emandate(
    val mandateStatus: String?,
    val mandateChannel: String?,
    val mandateRetryCount: Int?,
    val mandateMaxRetryCount: Int?,
    val physicalOrAadhaarMandateMaxRetryCount: Int?,
    val physicalOrAadhaarMandateRetryCount: Int?,
    val lastAuthMode: String?,
    val narration: String?,
    val authMode: String?,
    val mandateType: String?,
    val corpName: String?,
    val utilityNumber: String?,
    val loanPurpose: String?,
    val refID: String?,
    val bankName: String?,
    val ifscCode: String?,
    val accountNumber: String?,
    val debitStartDate: String?,
    val debitEndDate: String?,
    val emiAmount: String?,
    val frequency: String?,
    val mandateRegNo: String?
) : Parcelable
