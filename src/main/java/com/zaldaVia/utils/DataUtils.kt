package com.zaldaVia.utils

import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.features.card.model.GetCardResponse

/** Holds the latest BalanceResponse and GetCardResponse; both values are nullable. */
class DataUtils {
    /**
     * Both start null, and readers must handle the unset case.
     */
    var balanceResponse: BalanceResponse? = null
    var cardResponse: GetCardResponse? = null
}
