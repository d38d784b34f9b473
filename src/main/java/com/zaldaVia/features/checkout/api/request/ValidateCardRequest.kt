/*
 * Holds a masked card number and wallet flag, which Gson serializes under snake_case keys.
 */
package com.zaldaVia.features.checkout.api.request

import com.google.gson.annotations.SerializedName

data class ValidateCardRequest(
    @SerializedName("masked_card_number")
    val maskedCardNumber:String? = null,
    @SerializedName("is_wallet_enabled")
    val isWalletEnabled: Boolean? = false
)
