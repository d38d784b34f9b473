/*
 * Models a list of banks, each entry carrying identifying codes, a display name, an icon and
 * boolean flags for the modes it supports.
 */
package com.zaldaVia.features.onefreedom.data.network.response

/**
 * Subclassing ArrayList makes the response itself the list, with no wrapper object around the
 * items.
 */
class BankListResponse : ArrayList<BankListResponse.BankListResponseItem>() {

    data class BankListResponseItem(
        val bankCode: String,
        val clStp: Boolean,
        val code: String,
        val icon: String,
        val isEsignEnabled: Boolean,
        val isOfflineEnabled: Boolean,
        val isOnlineEnabled: Boolean,
        val isPhysicalEnabled: Boolean,
        val name: String,
        val npciAuthMode: String,
        val stp: Boolean
    )
}
