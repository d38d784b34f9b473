/*
 * Carries a video call's patient, doctor, channel and retry data, read from JSON by Gson and made
 * Parcelable by @Parcelize, which generates its write and read code.
 */
package com.zaldaVia.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoCallData(
        @SerializedName("id")
        val patientId:String?,
        @SerializedName("patient_name")
        val patientName:String?="",
        @SerializedName("doctor_id")
        val doctorId:Long,
        @SerializedName("doctor_name")
        val doctorName:String?="",
        @SerializedName("doctor_image")
        val doctorImage:String?="",
        @SerializedName("type")
        @Expose
        val type:String?=null,
        @SerializedName("channel_id")
        val channelId:String?=null,
        @SerializedName("call_retry")
        val callRetry:Boolean

): Parcelable
