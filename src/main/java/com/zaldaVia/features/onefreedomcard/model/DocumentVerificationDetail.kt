/*
 * Holds one document's verification status and any reupload reason, and can be passed between
 * Android components as a Parcelable.
 */
package com.zaldaVia.features.onefreedomcard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Each property reads its snake_case JSON key via SerializedName, and all are nullable.
 */
@Keep
@Parcelize
data class DocumentVerificationDetail(
    @SerializedName("document_name") val documentName: String?,
    @SerializedName("verification_status") val verificationStatus: String?,
    @SerializedName("reupload_reason") val reuploadReason: String?
): Parcelable
