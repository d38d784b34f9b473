package com.zaldaVia.features.profile.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.common.walletdof.cache.WalletDOFCache
import com.zaldaVia.features.dialog.view.DialogFragmentArguments
import com.zaldaVia.features.dialog.view.NewDialogFragment
import com.zaldaVia.features.language.view.LanguageSelectorActivity
import com.zaldaVia.features.onboarding.view.OnBoardingActivity
import com.zaldaVia.features.profile.viewmodel.ProfileViewModel
import com.zaldaVia.features.services.view.WalletNavigationActivity
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.intf.LocationPermissionCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.ChatUtils
import com.zaldaVia.utils.DataUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.handleLogout
import com.zaldaVia.utils.isFullKycNeeded
import com.zaldaVia.utils.isHighRiskUser
import com.zaldaVia.utils.isMinKycNeeded
import com.zaldaVia.utils.launchWebViewActivity

internal fun addMoney(
    appUtils: AppUtils,
    analyticsHelper: AnalyticsHelper,
    context: Context
) {
    if (isMinKycNeeded(appUtils.userPreferences) || isHighRiskUser(appUtils.userPreferences)) {
        // The cast assumes this screen is hosted in DashboardActivity and throws
        // ClassCastException otherwise. Users needing minimum KYC or flagged high risk get the KYC
        // sheet instead, and no "add money" click is tracked for them.
        val dashboardActivity = context as DashboardActivity
        dashboardActivity.showKycBottomSheet.value = true
    } else {
        analyticsHelper.trackClickOnMeScreenItem("add money")
        AppNav.AddMoney.navigate(context, "ADD_MONEY")
    }
}

internal fun Context.askLocationPermission(onPermissionGranted: () -> Unit) {
    val dashboardActivity = this as DashboardActivity
    dashboardActivity.checkLocationPermission(object : LocationPermissionCallback {
        override fun onLocationPermissionGranted() {
            onPermissionGranted.invoke()
        }

        // Denial and dialog clicks do nothing, so onPermissionGranted runs only when permission is
        // granted.
        override fun onDialogClicked(type: String?){

        }

        override fun onLocationDenied() {

        }

    })
}

internal fun Context.supportChat(chatUtils: ChatUtils) {
    chatUtils.startKapChat(this)
}

internal fun Context.legalPrivacy(analyticsHelper: AnalyticsHelper) {
    analyticsHelper.trackClickOnMeScreenItem("privacy")
    launchWebViewActivity(
        this,
        R.string.privacy_policy_url,
        R.string.privacy_policy
    )
}

internal fun Context.legalTerms(analyticsHelper: AnalyticsHelper) {
    analyticsHelper.trackClickOnMeScreenItem("terms")
    launchWebViewActivity(
        this,
        R.string.terms_conditions_url,
        R.string.terms_and_conditions
    )
}

/**
 * Nulls are dropped so callers can pass a conditionally shown item as null, and it is left out of
 * the group.
 */
private fun LazyListScope.componentGroup(
    @StringRes title: Int,
    vararg components: ProfileComponent?
) = draw(title, components.filterNotNull())

internal fun Context.transactionState() {
    AppNav.GeneralWalletStatement.navigate(this)
}

internal  fun Context.launchSupportFragment() {
    val intent = Intent(this, WalletNavigationActivity::class.java)
    intent.putExtra("launch_type", "wallet_support")
    startActivity(intent)
}

internal fun Context.launchLanguageSelection(
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val intent = Intent(this, LanguageSelectorActivity::class.java)
    // This extra tells LanguageSelectorActivity it was opened from the profile screen. The result
    // returns through the launcher.
    intent.putExtra("launch_from", "profile_launch_source")
    launcher.launch(intent)
}

private fun Context.logout(
    analyticsHelper: AnalyticsHelper,
    profileViewModel: ProfileViewModel
) {
    val actionName = getString(R.string.profile_log_out)
    analyticsHelper.trackClickOnAnyProfileMenu(actionName)
    showLogoutConfirmationDialog(profileViewModel)
}

private fun Context.showLogoutConfirmationDialog(
    profileViewModel: ProfileViewModel
) {
    val titleString = getString(R.string.log_out_confirmation)
    val no = getString(R.string.no)
    val yes = getString(R.string.yes)
    val args = DialogFragmentArguments(
        titleString,
        no,
        yes,
        null,
        "logout"
    )
    val fragment = NewDialogFragment.getInstance(
        args,
        object : NewDialogFragment.ItemClickListner {
            // Arguments are ordered title, no, yes, so the right button is "yes" and the only one
            // that logs out. "No" just dismisses.
            override fun rightClick() {
                this@showLogoutConfirmationDialog.logoutUser(profileViewModel)
            }

            override fun leftClick() {

            }
        }
    )
    // The dialog needs a FragmentActivity host. It is added with an empty tag, so it cannot be
    // found again by tag.
    val transaction = (this as FragmentActivity).supportFragmentManager.beginTransaction()
    transaction.add(fragment, "").commit()
}

private fun Context.logoutUser(profileViewModel: ProfileViewModel) {
    // Offline, no logout call is made. The no-network dialog needs an Activity.
    if (!DeviceUtils.isInternetAvailable(this)) {
        DialogUtils.showNoNetworkDialog(this as Activity)
    } else {
        profileViewModel.logoutUser()
    }
}

private fun Context.handleLogoutResponse(
    dataUtils: DataUtils,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    // In-memory balance and card data are cleared before the general logout, so the next session
    // cannot show the previous user's figures.
    WalletDOFCache.updateBalanceResponse(null)
    dataUtils.balanceResponse = null
    dataUtils.cardResponse = null
    handleLogout(this, appUtils.userPreferences)
    // The pharmacy cart is reset to an empty JSON array and a count of "0" rather than removed,
    // while the pharmacy profile is deleted outright.
    appPreferences.putStringInOtherPreference("key_pharmacy_local_product", "[]")
    appPreferences.removePreferences("key_pharmacy_profile_response")
    appPreferences.putStringInOtherPreference("key_local_cart_count", "0")

    val intent = Intent(this, OnBoardingActivity::class.java)

    // Launch using the launcher
    launcher.launch(intent)
}

private fun LazyListScope.componentGroup(
    @StringRes title: Int,
    components: List<ProfileComponent>
) = draw(title, components)

private fun LazyListScope.draw(
    @StringRes title: Int,
    components: List<ProfileComponent>,
) {
    item { GroupTitle(title = title) }
    items(components) { component ->
        ItemComponent(Modifier.clickable(onClick = component.onClick), component.title, component.icon)
    }
}

internal fun Context.setTransactionLimit(analyticsHelper: AnalyticsHelper, appUtils: AppUtils) {
    analyticsHelper.trackClickOnMeScreenItem("payment limits")

    // Unlike addMoney, the click is tracked before this check, so blocked users are counted too.
    // Only full KYC is checked here, not the high-risk flag.
    if (isFullKycNeeded(appUtils.userPreferences)){
        val dashboardActivity = this as DashboardActivity
        dashboardActivity.showKycBottomSheet.value = true
    } else {
        val dashboardActivity = this as DashboardActivity
        dashboardActivity.navigateTo(AppNav.SetTransactionLimitScreen)
    }
}
