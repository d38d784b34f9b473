package com.zaldaVia.features.card.mycard.view

import androidx.compose.runtime.Composable

/**
 * Fixed values for the balance view. Loading is off, and the error action is a no-op.
 */
internal val MyRaltevoCardScreenLambda6: @Composable () -> Unit = {
    MyCardTransitBalanceView(
        isTransitBalanceLoading = false,
        transitBalance = "₹100.0",
        errorMessage = "This is transit balance",
        onErrorAction = MyRaltevoCardScreenLambda6Action,
    )
}
