/*
 * Mutable request for a group transfer, with one GroupMember list to send money to and one to
 * request money from, all fields nullable.
 */
package com.zaldaVia.model

data class  TransferMoneyRequest(
    var message : String? = null,
    var groupName : String? = null,
    var imagePath : String? = null,
    var sendMoneyDetails : List<GroupMember>? = null,
    var requestMoneyDetails : List<GroupMember>? = null,
    var txnMpin : String? = null
    )
