/*
 * A composable destination that ignores its back stack entry and shows the loans interest dialog,
 * passing it the supplied navUp callback.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.loans.view.LoansInterestDialog

internal class LoansInterestEntry(
    private val navUp: () -> Unit
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        LoansInterestDialog(navUp)
    }
}
