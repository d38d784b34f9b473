/*
 * Holds a closable flag, a title and three descriptions, all nullable.
 */
package com.zaldaVia.features.profile.data.model

data class DeleteAccountResponse(
        val closable: Boolean?,
        val description1: String?,
        val description2: String?,
        val description3: String?,
        val title: String?
)
