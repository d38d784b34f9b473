/*
 * Shows the add-money status screen. It rebuilds a polling response from a URI-encoded JSON
 * argument and routes back presses through navUp.
 */
package com.zaldaVia.features.store

import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.google.gson.Gson
import com.zaldaVia.features.addmoney.model.PgPollingResponse
import com.zaldaVia.features.addmoney.view.AddMoneyStatusScreen

internal class AddMoneyStatusRouteContent(private val navUp: () -> Unit) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val statusArg = entry.arguments?.getString("response")
        // The argument is URI-decoded before Gson parses it into PgPollingResponse, so the route
        // must carry encoded JSON.
        val status = Gson().fromJson(Uri.decode(statusArg), PgPollingResponse::class.java)
        val fromScreen = entry.arguments?.getString("launch_from")

        AddMoneyStatusScreen(
            pgPollingResponse = status,
            launchFrom = fromScreen,
            onBackPressed = navUp,
        )
    }
}
