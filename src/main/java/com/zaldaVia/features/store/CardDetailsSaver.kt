/*
 * Returns chosen payment options to the previous screen as JSON under card_details, then pops the
 * parent back stack. With no previous entry only the pop happens.
 */
package com.zaldaVia.features.store

import com.google.gson.Gson
import com.zaldaVia.features.store.model.StorePaymentOptions

class CardDetailsSaver(private val activity: DashboardActivity):(StorePaymentOptions) -> Unit{
    override fun invoke(it: StorePaymentOptions) {
        activity.parentNavController.previousBackStackEntry?.savedStateHandle?.set(
            "card_details",
            Gson().toJson(it)
        )
        activity.parentNavController.popBackStack()
    }

}
