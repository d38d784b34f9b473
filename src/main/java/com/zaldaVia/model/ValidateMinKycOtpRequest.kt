/*
 * Request body for OTP validation: the code, whether it was auto-read, and an optional validation
 * reference.
 */
package com.zaldaVia.model

import com.google.gson.annotations.SerializedName

data class ValidateMinKycOtpRequest(@SerializedName("otp") val otp:String,
                                    @SerializedName("isOtpAutoRead") val isOtpAutoRead:Boolean,
                                    @SerializedName("validationRefId") val validationRefId:String?)
