/*
 * Carries a VPA and its validation source; either may be null.
 */
package com.zaldaVia.features.transfermoney.model

data class ValidateVpaRequest(
    val vpa: String?,
    val validationSource: String?
)
