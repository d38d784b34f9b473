/*
 * Describes a transfer beneficiary's bank details, decoded from JSON by Gson and passed between
 * Android components as a Parcelable. Most fields can be read from either of two JSON key names,
 * so the same type can be filled from payloads that label the same data differently.
 */
package com.zaldaVia.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Beneficiary(
    
    @Expose
    @SerializedName(value = "id", alternate = ["beneId"])
    val id: Long,
    
    @Expose
    @SerializedName(value = "beneficiaryBankName", alternate = ["bankName"])
    val beneficiaryBankName: String?,
    
    @Expose
    @SerializedName(value = "beneficiaryIfscCode", alternate = ["ifsc"])
    val beneficiaryIfscCode: String?,
    
    @Expose
    @SerializedName(value = "beneficiaryAccountNumber", alternate = ["accountNumber"])
    val beneficiaryAccountNumber: String?,
    
    @Expose
    @SerializedName(value = "beneficiaryName", alternate = ["beneName"])
    val beneficiaryName: String?,
    
    @Expose
    @SerializedName("beneficiaryNickName")
    val beneficiaryNickName: String?,
    
    @Expose
    @SerializedName(value = "beneficiaryAccountType", alternate = ["type"])
    val beneficiaryAccountType: String?,
    
    @Expose
    @SerializedName("bankLogoUrl")
    val bankLogoUrl: String?,
    
    @Expose
    @SerializedName("image")
    val bankLogoName: String?,
    
    val isSelected: Boolean = false,
) : Parcelable
