/*
 * Holds a complaint's remark, status, ticket number, raise time and estimate, all as nullable
 * unparsed strings.
 */
package com.zaldaVia.features.transfermoney.model

data class ComplaintStatusResponse(val remark: String?,
                              val status : String?,
                              val ticketNumber : String?,
                              val complainRaisedTimestamp: String?,
                              val estimation: String?)
