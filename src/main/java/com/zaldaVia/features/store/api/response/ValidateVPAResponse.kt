/*
 * Carries a VPA lookup result; both fields default to null when absent.
 */
package com.zaldaVia.features.store.api.response

data class ValidateVPAResponse(
        val vpa: String? = null,
        val customer_name: String? = null
)
