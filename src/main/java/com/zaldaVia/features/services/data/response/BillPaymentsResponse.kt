/*
 * Response model for bill payment tiles grouped by category, with nested category and tile types.
 */
package com.zaldaVia.features.services.data.response

data class BillPaymentsResponse(
    val billPayments: List<BillPayment?>?,
    val availableType: List<String?>?
) {
    data class BillPayment(
        val categoryType: String?,
        val displayText: String?,
        val tiles: List<Tile?>?
    ) {
        /**
         * requiredKycLevel is the only field declared non-nullable; the rest may be null.
         */
        data class Tile(
            val actionType: String?,
            val actionUrl: String?,
            val displayText: String?,
            val imageBaseUrl: String?,
            val imageName: String?,
            val requiredKycLevel: String,
            val tileType: String?
        )
    }
}
