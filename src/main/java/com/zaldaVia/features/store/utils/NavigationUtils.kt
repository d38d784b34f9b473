/*
 * Contract for moving between app destinations with named arguments, going back, and showing or
 * hiding loading.
 */
package com.zaldaVia.features.store.utils

import com.zaldaVia.features.store.model.AppNav

interface NavigationUtils {
    fun navTo(
        destination: AppNav,
        vararg args: Pair<String, Any?>,
        popToStore: Boolean = false,
        isInclusive: Boolean = false
    )

    fun up()
    fun hideLoading()
    fun showLoading()
}
