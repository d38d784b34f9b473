/*
 * Store navigation helpers: opening search or cart either inside the dashboard or by starting it,
 * the wallet-already-active dialog, and the account page rows. Each Context extension delegates to
 * the plain function of the same name. @JvmName gives each extension its own JVM name, because an
 * extension compiles to a static method that takes its receiver as the first parameter, which
 * would clash with the plain function's signature.
 */
package com.zaldaVia.features.store.utils

import android.content.Context
import android.content.Intent
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AccountOptions
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.colorPrimary
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

/** Opens the store screen with that page_number: in place inside DashboardActivity, else by intent. */
private fun Context.openStorePage(destination: AppNav, pageNumber: Int) {
    // Inside DashboardActivity it switches destination with no new activity. Any other context
    // starts DashboardActivity with the page_number extra, for example NAV_CART for the cart.
    if (this is DashboardActivity) navigateTo(destination)
    else startActivity(Intent(this, DashboardActivity::class.java).putExtra("page_number", pageNumber))
}

fun navigateToStoreSearchScreen(context: Context) =
    context.openStorePage(AppNav.Search, DashboardActivity.NAV_SEARCH)

fun navigateToStoreCartScreen(context: Context) =
    context.openStorePage(AppNav.Cart, DashboardActivity.NAV_CART)

@JvmName("navigateToStoreSearchScreenOf")
fun Context.navigateToStoreSearchScreen() = navigateToStoreSearchScreen(this)

@JvmName("navigateToStoreCartScreenOf")
fun Context.navigateToStoreCartScreen() = navigateToStoreCartScreen(this)

/**
 * Told that the wallet is already active: OK closes it and opens the dashboard's wallet tab; a tap
 * outside leaves it open.
 */
@Composable
fun WalletActiveDialog(context: Context, showDialog: MutableState<Boolean>) {
    // Nothing is composed while the flag is false, so setting it to false removes the dialog on
    // the next composition.
    if (!showDialog.value) return
    // The confirm handler is built by a call that takes showDialog and context, so it can both
    // hide the dialog and navigate. The dismiss handler takes neither.
    AlertDialog(
        onDismissRequest = WalletActiveDialogDismiss,
        text = {
            Text(stringResource(R.string.your_wallet_already_active), color = headingTextColor, fontSize = 14.sp, fontFamily = nunito600)
        },
        confirmButton = {
            TextButton(onClick = WalletActiveDialogOpenDashboard(showDialog, context)) {
                // The OK label is upper-cased in code, so the string resource can stay in normal
                // case.
                Text(stringResource(R.string.ok).uppercase(), color = colorPrimary, fontFamily = nunito700)
            }
        }
    )
}

/** The rows of the store account page, in the order shown. */
fun Context.getStoreAccountOptionList(): ArrayList<AccountOptions> = arrayListOf(
    AccountOptions(getString(R.string.store_my_orders), R.drawable.ic_order_pending, AppNav.MyOrders),
    AccountOptions(getString(R.string.quotation_orders), R.drawable.ic_store_order_help, AppNav.QuotationOrderList),
    AccountOptions(getString(R.string.saved_prescriptions), R.drawable.ic_prescription_uploaded_by_me, AppNav.MyPrescription),
    AccountOptions(getString(R.string.my_address), R.drawable.ic_address_location, AppNav.MyAddress),
    AccountOptions(getString(R.string.text_wishlist), R.drawable.ic_wishlist, AppNav.Wishlist),
    AccountOptions(getString(R.string.refer_and_earn_title), R.drawable.ic_store_profile, AppNav.ReferAndEarnScreen),
)
