/*
 * Groups the nullable flag, reason code, transaction code and subtype values for a complaint
 * status query.
 */
package com.zaldaVia.features.transfermoney.model

data class ComplaintStatusRequest(val flag : String?,
                                  val reasonCode : String?,
                                  val txnCode : String?,
                                  val txnSubType : String?)
