/*
 * Gives a navigation argument the custom NavType defined on the ProductDetail route instead of a
 * built-in type.
 */
package com.zaldaVia.features.store

import androidx.navigation.NavArgumentBuilder
import com.zaldaVia.features.store.model.AppNav

internal object ProductDetailArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = AppNav.ProductDetail.ProductDetail_NavType
    }

}
