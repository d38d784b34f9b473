/*
 * Holds a toll-free number and its availability time text, either of which may be null.
 */
package com.zaldaVia.model

data class CustomerSupportResponse(
    val UpiTollFreeNumberAvailableTime: String?,
    val tollFreeNumber: String?,
)
