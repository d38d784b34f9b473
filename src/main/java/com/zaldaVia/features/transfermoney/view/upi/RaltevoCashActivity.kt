/*
 * Hosts a Compose navigation graph with a cash screen and a transaction history screen that takes
 * an optional transaction_type argument defaulting to "earned". onCreate themes the content and
 * composes CashScreen, which creates the nav controller and stores it in a field. navigateTo
 * builds a route and navigates through that field, and does nothing until the first composition
 * has assigned it.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.ui.raltevoCash.RaltevoCashScreen
import com.zaldaVia.features.store.ui.raltevoCash.RaltevoCashTransactionHistoryScreen
import com.zaldaVia.features.store.ui.theme.storeColors
import com.zaldaVia.mobile.R

class RaltevoCashActivity : BaseActivity() {

    /**
     * Assigned only inside CashScreen during composition, so navigateTo checks isInitialized
     * before using it.
     */
    private lateinit var navController: NavHostController

    @Composable
    fun CashScreen() {
        // Runs on each recomposition, but rememberNavController returns the same remembered
        // controller, so the field keeps pointing at one instance.
        navController = rememberNavController()
        val navUp: () -> Unit = {
            navController.navigateUp()
        }
        NavHost(navController = navController, startDestination = AppNav.RaltevoCash.route) {
            composable(AppNav.RaltevoCash.route) {
                RaltevoCashScreen(::finish)
            }
            // Produces "<route>?transaction_type={transaction_type}", making the argument an
            // optional query parameter that falls back to defaultValue when omitted.
            composable(
                AppNav.RaltevoTransactionScreen.route + getArgsString("transaction_type"),
                arguments = listOf(navArgument("transaction_type") {
                    type = NavType.StringType
                    defaultValue = "earned"
                })
            ) {
                RaltevoCashTransactionHistoryScreen(
                    navUp,
                    it.arguments?.getString("transaction_type") ?: "earned"
                )
            }
        }
    }

    // Builds the "?key={key}&..." placeholder part of a route
    private fun getArgsString(vararg argKey: String) =
        "?${argKey.joinToString("&") { "$it={$it}" }}"

    fun navigateTo(
        destination: AppNav,
        vararg args: Pair<String, Any>
    ) {
        // Example: args ("transaction_type" to "spent") yields "transaction_type=spent", sent as
        // "<route>?transaction_type=spent"; with no args only the bare route is used.
        val arguments = args.joinToString("&") { "${it.first}=${it.second}" }
        if (::navController.isInitialized) {
            navController.navigate(
                "${destination.route}${if (args.isEmpty()) "" else "?$arguments"}"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(this, false, R.color.store_status_bar_color)
        setContent {
            MaterialTheme(colors = storeColors) {
                CashScreen()
            }
        }
    }
}
