package com.zaldaVia.features.store

import com.google.gson.Gson
import com.zaldaVia.model.LoadMoneyResponse

/**
 * Hands the add-money result to the screen that opened add money (as JSON under
 * "load_money_response", which that screen reads from its saved state), then closes add money.
 */
internal class AddMoneyBackAction(
    private val activity: DashboardActivity
) : (LoadMoneyResponse) -> Unit {
    override fun invoke(response: LoadMoneyResponse) {
        activity.parentNavController.previousBackStackEntry?.savedStateHandle?.set(
            "load_money_response",
            Gson().toJson(response)
        )
        activity.parentNavController.popBackStack()
    }
}
