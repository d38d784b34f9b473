/*
 * Reports whether adding money by credit card is allowed, with its error text, a general message,
 * a NEFT message and a list of limits.
 */
package com.zaldaVia.features.addmoney.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; Gson then keeps the
 * default for a missing key, but an explicit JSON null still yields null, so ccAddMoneyAllowed
 * reads true only when the key is absent.
 */
@Parcelize
data class TransactionLimitResponse(
    @Expose
    @SerializedName("ccAddMoneyAllowed")
    val ccAddMoneyAllowed: Boolean? = true,
    @Expose
    @SerializedName("ccAddMoneyErrorMessage")
    val ccAddMoneyErrorMessage: String? = "",
    @Expose
    @SerializedName("message")
    val message: String? = "",
    @Expose
    @SerializedName("neftMessage")
    val neftMessage: String? = "",
    @Expose
    @SerializedName("limits")
    val limits: List<TransactionLimit>? = emptyList()
) : Parcelable
