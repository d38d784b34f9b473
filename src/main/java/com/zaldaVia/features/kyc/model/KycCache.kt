package com.zaldaVia.features.kyc.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object KycCache{
    private var _kycArgument: KycArgument = KycArgument()
    val kycArgument: KycArgument get() = _kycArgument

    /**
     * Stores the caller's object itself, so its later edits show through kycArgument.
     */
    fun updateKycArgument(kycArgument: KycArgument) {
        this._kycArgument = kycArgument
    }

    /**
     * Resets to a fresh default instead of null, so kycArgument is never null.
     */
    fun clearCache() {
        _kycArgument = KycArgument()
    }
}
