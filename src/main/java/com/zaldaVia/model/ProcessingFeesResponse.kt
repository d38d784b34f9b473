/*
 * Gson model of a processing fee result: base amount, fee, total deduction and an optional
 * message.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProcessingFeesResponse {

    /**
     * A field left out of the JSON keeps its 0.0 default.
     */
    @SerializedName("amount")
    @Expose
    var amount: Double = 0.0

    @SerializedName("processingFeeAmount")
    @Expose
    var processingFeeAmount: Double = 0.0


    @SerializedName("totalDeductionAmount")
    @Expose
    var totalDeductionAmount: Double = 0.0

    @SerializedName("message")
    @Expose
    var message: String ?= null

}
