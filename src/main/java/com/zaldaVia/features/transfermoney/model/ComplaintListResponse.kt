/*
 * Wraps a non-null list of complaint reasons. Each entry's fields are nullable, so readers must
 * handle missing values.
 */
package com.zaldaVia.features.transfermoney.model

data class ComplaintListResponse(val complainList : ArrayList<Complain>){

    data class Complain(
             val id: Int?,
             val category: String?,
             val flag: String?,
             val reason: String?,
             val reasonCode: String?,
             val txnSubType: String?,
             val active: Boolean?
        )
    }
