/*
 * Describes one transaction limit as a named parameter, its value kept as text, and a message to
 * show the user.
 */
package com.zaldaVia.features.addmoney.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so each limit can travel in Android bundles and intents.
 */
@Parcelize
data class TransactionLimit(
    @Expose
    @SerializedName("param")
    val param: String? = "",
    @Expose
    @SerializedName("value")
    val value: String? = "",
    @Expose
    @SerializedName("message")
    val message: String? = ""
) : Parcelable
