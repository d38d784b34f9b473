package com.zaldaVia.features.store

import androidx.navigation.NavArgumentBuilder
import com.zaldaVia.features.store.model.AppNav

/** Declares the non-nullable add-money argument of the payment gateway screen. */
internal object AddMoneyNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        // Non-nullable with no default here, so every caller must supply this argument.
        argument.nullable = false
        argument.type = AppNav.PaymentGateWayScreen.addMoneyNavType
    }
}
