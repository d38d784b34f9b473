/*
 * Builds four composable lambdas once and keeps them in a singleton, so dashboard code can pass
 * the same instances on every recomposition. Each is created with its own integer key and then
 * cast to a plain composable function type. Two of them draw fixed drawable icons. The other two
 * are navigation destination bodies that ignore their back stack entry and show the services or
 * loans screen.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.loans.view.LoansScreen
import com.zaldaVia.features.services.view.ServicesScreen
import com.zaldaVia.mobile.R

/**
 * Shared composable lambda instances used by the dashboard screen.
 */
object ComposableSingletonsDashboardScreen {
    /**
     * The null content description makes accessibility services treat the icon as decorative, and
     * notificationIcon does the same.
     */
    internal val scanAndPayIcon: (@Composable () -> Unit) =
        composableLambdaInstance(-815765340, false, @Composable {
            Icon(painter = painterResource(id = R.drawable.ic_scan_n_pay), contentDescription = null)
        }) as @Composable () -> Unit
    internal val notificationIcon: @Composable (BoxScope.() -> Unit) =
        composableLambdaInstance(-464585043, false, @Composable { _: BoxScope ->
            Icon(painter = painterResource(id = R.drawable.ic_notification), contentDescription = null)
        }) as @Composable BoxScope.() -> Unit
    /**
     * The back stack entry is discarded, so this destination reads no route arguments;
     * loansDestination works the same way.
     */
    internal val servicesDestination: @Composable ((NavBackStackEntry) -> Unit) = composableLambdaInstance(891351747, false, @Composable { _: NavBackStackEntry ->
        ServicesScreen()
    }) as @Composable (NavBackStackEntry) -> Unit
    internal val loansDestination: @Composable ((NavBackStackEntry) -> Unit) = composableLambdaInstance(
        1755319482, false, @Composable { _: NavBackStackEntry ->
            LoansScreen()
        }
    ) as @Composable (NavBackStackEntry) -> Unit
}
