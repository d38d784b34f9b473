/*
 * Says whether re-KYC is required or mandatory, with notice hours, action, tile and screen texts
 * and image base URL and name; every field is nullable.
 */
package com.zaldaVia.features.services.data.response

data class ReKycDetail(
    val reKycRequired: Boolean?,
    val isMandatory: Boolean?,
    val reNoticeInHours: Int?,
    val actionType: String?,
    val actionUrl: String?,
    val tileType: String?,
    val displayTileTitle: String?,
    val displayTileText: String?,
    val displayTitle: String?,
    val displayText: String?,
    val imageBaseUrl : String?,
    val imageName : String?
)
