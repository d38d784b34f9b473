/*
 * Outcomes the support screen can receive: tiles on success, a message for a nonzero API code, an
 * error HTTP response, or a thrown failure.
 */
package com.zaldaVia.features.support.viewmodel

import com.zaldaVia.features.support.data.network.response.Tile
import retrofit2.Response

sealed class SupportEvent {

    data class OnSuccessTileReceived(val tiles: List<Tile>) : SupportEvent()
    data class ShowBottomDialogPopUp(val message: String) : SupportEvent()
    data class ResponseError(val response: Response<*>) : SupportEvent()
    data class APIError(val throwable: Throwable) : SupportEvent()
}
