package com.zaldaVia.features.transfermoney.model

/**
 * Response model for QR validation API.
 */
data class ValidateQrResponse(
    val amount: Double? = 0.0,
    val canTransact: Boolean = false,
    val note: String? = "",
    val payeeAddress: String? = "",
    val isAmountEditable: Boolean? = true,
    val isNoteEditable: Boolean? = true,
    val payeeAddres: String? = "",
    val minAmountErrorMsg: String? = "",
    val maxAmountErrorMsg: String? = "",
    val minAmount: Double? = 10.0,
    val maxAmount: Double? = 50.0,
    val payeeName: String? = "",
    val validateVpaResponse: ValidateVpaResponse,
    val convenienceFee: String?,
)
