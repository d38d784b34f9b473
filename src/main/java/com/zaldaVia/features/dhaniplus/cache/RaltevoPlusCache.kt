/*
 * Process-wide singleton keeping the latest application, curative tile and balance responses in
 * memory. Outside code can read the first two but must write through the update methods, because
 * the setters are private, and clearCache resets all three to null.
 */
package com.zaldaVia.features.dhaniplus.cache

import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.features.dhaniplus.api.response.RaltevoPlusApplicationResponse
import com.zaldaVia.features.dpsummary.model.CurativeTileResponse

object RaltevoPlusCache {

    var raltevoPlusResponse: RaltevoPlusApplicationResponse? = null
        private set

    var curativeTileResponse: CurativeTileResponse? = null
        private set

    private var balanceResponse: BalanceResponse? = null

    /**
     * Null is accepted and empties just this slot, as clearCache does for all three.
     */
    fun updateRaltevoPlusResponse(dpResponse: RaltevoPlusApplicationResponse?) {
        raltevoPlusResponse = dpResponse
    }

    fun clearCache() {
        raltevoPlusResponse = null
        curativeTileResponse = null
        balanceResponse = null
    }

    fun updateBalanceResponse(balanceResponse: BalanceResponse?) {
        this.balanceResponse = balanceResponse
    }

    fun updateCurativeTileResponse(curativeTileResponse: CurativeTileResponse?) {
        this.curativeTileResponse = curativeTileResponse
    }
}
