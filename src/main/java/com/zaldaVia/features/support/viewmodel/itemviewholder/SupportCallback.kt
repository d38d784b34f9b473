package com.zaldaVia.features.support.viewmodel.itemviewholder

import com.zaldaVia.features.support.data.network.response.Tile

/**
 * Receives clicks from support tile rows, always with the bound tile.
 */
interface SupportCallback {

    /**
     * @param [type]: the support tile that was clicked.
     */
    fun onSupportClicked(type: Tile)

}
