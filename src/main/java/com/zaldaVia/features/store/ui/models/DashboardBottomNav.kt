/*
 * Defines the fixed set of dashboard bottom-navigation tabs, each pairing a route with an icon, a
 * title and a layout weight.
 */
package com.zaldaVia.features.store.ui.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.zaldaVia.mobile.R

sealed class DashboardBottomNav(
    bottomNavRoute: String,
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val weight: Float = 1f,
) : DashboardNav(
    bottomNavRoute
) {
    object Wallet : DashboardBottomNav("wallet", R.drawable.ic_wallet, R.string.bottom_tab_wallet)

    /**
     * A weight of 1.5f makes this tab wider than the others, which default to 1f.
     */
    object ScanAndPay: DashboardBottomNav("scan", R.drawable.ic_scan_pay, R.string.scan_and_pay, 1.5f)

    object Loans: DashboardBottomNav("loans", R.drawable.ic_loan, R.string.loans)
}
