/*
 * Fetches static dialog data of a given type through CardService, with the call wrapped by
 * advancedApiCall.
 */
package com.zaldaVia.features.ncmc.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.features.card.api.CardService

class AppStaticDialogRepository(private val cardService: CardService) {

    suspend fun getStaticDialogData(type: String) = advancedApiCall {
        cardService.getStaticDialogData(type)
    }

}
