/*
 * Builds the Compose profile screen: a toolbar, a header with the avatar, KYC badge and UPI state,
 * grouped clickable rows drawn into a LazyColumn, and a footer with the app version and a logout
 * action. ProfileScreen resolves its helpers through Koin, asks ProfileViewModel for the profile
 * on first composition, and answers LiveData events from that view model and from
 * EPharmacyViewModel inside LaunchedEffect blocks by showing dialogs, opening bottom sheets or
 * navigating. The Context extension functions carry out row actions and cast the Context directly
 * to DashboardActivity, FragmentActivity or Activity, so they need to run from such a host. Logout
 * runs from the footer click, through a confirmation dialog, to ProfileViewModel.logoutUser;
 * ProfileScreen answers the resulting Logout event by clearing cached data and launching
 * onboarding.
 */
package com.zaldaVia.features.profile.view

import com.zaldaVia.common.errorMessage
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.enums.KycLevel
import com.zaldaVia.features.address.event.PharmacyAddressEvent
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.features.common.walletdof.cache.WalletDOFCache
import com.zaldaVia.features.dialog.view.DialogFragmentArguments
import com.zaldaVia.features.dialog.view.NewDialogFragment
import com.zaldaVia.features.language.view.LanguageSelectorActivity
import com.zaldaVia.features.onboarding.view.OnBoardingActivity
import com.zaldaVia.features.profile.viewmodel.ProfileEvent
import com.zaldaVia.features.profile.viewmodel.ProfileViewModel
import com.zaldaVia.features.services.view.WalletNavigationActivity
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.repository.CachingRepository
import com.zaldaVia.features.store.repository.DiscoveryHomePageRepositoryImpl
import com.zaldaVia.features.store.repository.DiscoveryRepositoryImpl
import com.zaldaVia.features.store.theme.Nunito400
import com.zaldaVia.features.store.theme.Nunito700
import com.zaldaVia.features.store.theme.ProfileKycStatusBackground
import com.zaldaVia.features.store.theme.ProfileScreenComponentTextColor
import com.zaldaVia.features.store.theme.ProfileSpacerColor
import com.zaldaVia.features.store.theme.UpiBackgroundColor
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.logoutProfileBackgroundColor
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.profileFooterDividerColor
import com.zaldaVia.features.store.theme.profileScreenComponentTextColor
import com.zaldaVia.features.store.theme.profileSpacerColor
import com.zaldaVia.features.store.viewmodel.EPharmacyViewModel
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheetContent
import com.zaldaVia.injection.GlobalKoinBridge
import com.zaldaVia.intf.LocationPermissionCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.ChatUtils
import com.zaldaVia.utils.DataUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LocaleUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.getUserKycLevel
import com.zaldaVia.utils.handleLogout
import com.zaldaVia.utils.isFullKycNeeded
import com.zaldaVia.utils.isHighRiskUser
import com.zaldaVia.utils.isMinKycNeeded
import com.zaldaVia.utils.isSimAvailable
import com.zaldaVia.utils.launchWebViewActivity
import com.zaldaVia.utils.showQRDialog
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.get as koinGet
import org.koin.androidx.compose.getViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Heading for a group of rows; draw emits it as its own lazy item ahead of that group's rows.
 */
@Composable
private fun GroupTitle(modifier: Modifier = Modifier, @StringRes title: Int) {
    Text(
        text = stringResource(id = title),
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 21.dp, bottom = 9.dp),
        color = ProfileScreenComponentTextColor,
        fontSize = 14.sp,
        fontFamily = Nunito700,
    )
}

/**
 * One row of a group: the icon and title from ComponentTitleIcon, then a 1dp divider underneath.
 */
@Composable
private fun ItemComponent(
    modifier: Modifier = Modifier,
    @StringRes title: Int,
    @DrawableRes drawableId: Int,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        ComponentTitleIcon(
            title = title,
            drawableId = drawableId,
        )

        // The check compares string resource ids, not the displayed text, so it gives the same
        // result in every language; only the privacy row is drawn without a divider.
        if (title != R.string.profile_legal_privacy) {
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(ProfileSpacerColor)
            )
        }
    }
}

/**
 * Small badge showing the user's KYC level. getUserKycLevel turns the raw level string (null by
 * default) into a KycLevel, and that value picks both the icon and the label returned by toName.
 */
@Composable
internal fun KycRow(kycLevelString: String? = null) {
    val userKycLevel = getUserKycLevel(kycLevelString)

    Row(
        modifier = Modifier,
    ) {
        Row(
            modifier = Modifier
                .background(ProfileKycStatusBackground, shape = RoundedCornerShape(6.dp))
                .padding(horizontal = 8.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This when is used as an expression and has no else branch, so it must cover every
            // KycLevel value; a new level added to the enum stops compiling here until it is
            // mapped. CUG, NO and MIN levels get the update icon, while E_KYC and FULL_KYC get the
            // full KYC icon.
            val icon = when (userKycLevel) {
                KycLevel.CUG_KYC,
                KycLevel.NO_KYC,
                KycLevel.MIN_KYC,
                -> R.drawable.ic_update_kyc_profile

                KycLevel.E_KYC,
                KycLevel.FULL_KYC,
                -> R.drawable.ic_full_kyc_porfile
            }

            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
            )

            Text(
                text = userKycLevel.toName(),
                modifier = Modifier.padding(start = 5.dp),
                color = ProfileScreenComponentTextColor,
                fontSize = 10.sp,
                fontFamily = Nunito400,
            )
        }
    }
}

// Profile footer: app version and the logout row.
@Composable
@Preview
internal fun ProfileFooter(
    modifier: Modifier = Modifier,
) {
    // Kept for the logout click, which later casts this context to FragmentActivity to show the
    // confirmation dialog.
    val context = LocalContext.current
    // Resolved through Koin's compose get and passed to logout so the click can be tracked.
    val analyticsHelper: AnalyticsHelper = get()

    // Resolves the view model through Koin and observes its base events while this screen is shown
    val viewModelContext = LocalContext.current
    // The remembered observer captures this variable from the first composition, so after showing
    // one toast it ignores every later message; null or empty messages never show a toast.
    var errorShown = remember { false }
    val errorObserver = remember {
        Observer<String?> { message ->
            if (message.isNullOrEmpty() || errorShown) return@Observer
            errorShown = true
            Toast.makeText(viewModelContext, message, Toast.LENGTH_SHORT).show()
        }
    }
    val baseViewModel: BaseViewModel = getViewModel<ProfileViewModel>()
    // This runs on every recomposition. Because the same remembered observer is passed with the
    // same owner each time, LiveData treats the repeated calls as one registration.
    baseViewModel.errorMessage.observe(LocalLifecycleOwner.current, errorObserver)
    // The cast holds because the instance was requested as ProfileViewModel; the BaseViewModel
    // type is used only to reach the imported errorMessage extension.
    val profileViewModel = baseViewModel as ProfileViewModel

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 6dp band that separates the footer from the list above it.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(6.dp)
                .background(profileFooterDividerColor)
        )
        Image(
            painter = painterResource(R.drawable.ic_raltevo_yellow),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 20.dp)
                .height(20.dp)
        )
        // profile_app_version is a format string; its placeholder receives the version name from
        // GlobalKoinBridge.
        Text(
            text = String.format(
                stringResource(R.string.profile_app_version),
                GlobalKoinBridge.appVersionName()
            ),
            modifier = Modifier
                .padding(top = 10.dp),
            color = colorSubheading,
            fontSize = 9.sp,
            fontFamily = nunito600,
        )
        // Modifier order matters: the outer vertical padding comes before background and
        // clickable, so only the tinted pill is tappable. The trailing padding sits inside that
        // pill.
        Row(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 20.dp)
                .background(logoutProfileBackgroundColor, RoundedCornerShape(6.dp))
                .clickable {
                    // Starts the logout flow: the click is tracked first, and nothing is cleared
                    // until the user confirms in the dialog.
                    context.logout(analyticsHelper, profileViewModel)
                }
                .padding(horizontal = 12.dp, vertical = 3.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            Image(
                painter = painterResource(R.drawable.ic_logout_icon_profile),
                contentDescription = stringResource(R.string.profile_log_out),
                modifier = Modifier
            )
            Text(
                text = stringResource(R.string.profile_log_out),
                modifier = Modifier
                    .padding(start = 4.dp),
                color = profileScreenComponentTextColor,
                fontSize = 14.sp,
                fontFamily = nunito600,
            )
        }
    }
}

// Avatar, welcome text, KYC status and UPI info of the signed-in user.
@Composable
internal fun ProfileHeader(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The header never requests the profile itself; it renders whatever getProfileData holds,
    // which stays null until some load completes, so every read below has to cope with null.
    val viewModel = getStoreViewModel<ProfileViewModel>()
    val userProfile = viewModel.getProfileData().observeAsState().value
    // Reloads the profile after editing; leaves the screen when editing was cancelled.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.getProfile()
        } else {
            (context as Activity).onBackPressed()
        }
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 17.dp, top = 17.dp, bottom = 17.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty picture string makes the bundled default drawable the model, so the image
        // loader is never handed an empty URL; the placeholder and error states use that same
        // drawable.
        val profilePicture = userProfile?.profilePicture ?: ""
        // Tapping the avatar opens EditProfileActivity through the launcher above, and its result
        // code decides between reloading the profile and leaving the screen.
        RaltevoImage(
            modifier = Modifier
                .clickable { launcher.launch(Intent(context, EditProfileActivity::class.java)) }
                .size(48.dp)
                .clip(CircleShape),
            model = if (profilePicture.isEmpty()) R.drawable.ic_dp_profile else profilePicture,
            placeholder = R.drawable.ic_dp_profile,
            error = R.drawable.ic_dp_profile
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 15.dp)
        ) {
            // Until the profile arrives, welcome_format is filled with an empty name.
            Text(
                text = stringResource(R.string.welcome_format, userProfile?.fullName ?: ""),
                fontSize = 14.sp,
                fontFamily = nunito600
            )
            Spacer(modifier = Modifier.height(6.dp))
            // The UPI id badge appears only when UPI is enabled for the user, the status equals
            // active ignoring case, and the VPA is non-empty; the trailing button repeats the same
            // test. Because of that test, Kotlin smart-casts upiInfo and vpa to non-null inside
            // this branch.
            if (userProfile != null && userProfile.upiEnabledForUser &&
                userProfile.upiInfo?.status.equals("active", ignoreCase = true) &&
                userProfile.upiInfo?.vpa?.isNotEmpty() == true
            ) {
                Row {
                    // The KYC badge shows when video KYC is explicitly not required or the level
                    // is already FULL_KYC; a null videoKycRequired hides the badge unless the
                    // level is full.
                    if (userProfile.videoKycRequired == false ||
                        getUserKycLevel(userProfile.kycLevel) == KycLevel.FULL_KYC
                    ) {
                        KycRow(userProfile.kycLevel)
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                    UpiInfoRow(
                        Modifier,
                        userProfile.upiInfo.vpa,
                        userProfile.upiInfo.staticQrUrl ?: "",
                        UpiBackgroundColor,
                        0.2f,
                        false
                    )
                }
            } else {
                Row {
                    // userProfile may be null here. A null profile makes the first test false, so
                    // whether the badge shows depends only on getUserKycLevel's result for a null
                    // level.
                    if (userProfile?.videoKycRequired == false ||
                        getUserKycLevel(userProfile?.kycLevel) == KycLevel.FULL_KYC
                    ) {
                        KycRow(userProfile?.kycLevel)
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                    // Without an active UPI id, a setup prompt image takes the place of the UPI id
                    // badge.
                    Row(
                        modifier = Modifier
                            .background(ProfileKycStatusBackground, RoundedCornerShape(6.dp))
                            .padding(horizontal = 8.dp, vertical = 3.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_setup_your_raltevo_upi),
                            contentDescription = null
                        )
                    }
                }
            }
        }
        // Trailing action: a QR button when an active UPI id exists, otherwise an arrow that
        // starts UPI setup or KYC.
        if (userProfile != null && userProfile.upiEnabledForUser &&
            userProfile.upiInfo?.status.equals("active", ignoreCase = true) &&
            userProfile.upiInfo?.vpa?.isNotEmpty() == true
        ) {
            IconButton(
                onClick = {
                    val staticQrUrl = userProfile.upiInfo.staticQrUrl
                    if (staticQrUrl != null) {
                        // The QR dialog opens only when a static QR URL exists; with a null URL
                        // the tap does nothing.
                        showQRDialog(userProfile.upiInfo.vpa, staticQrUrl, context)
                    }
                },
                modifier = Modifier.padding(end = 17.dp)
            ) {
                Image(painter = painterResource(R.drawable.ic_qr_code), contentDescription = null)
            }
        } else {
            // The KYC level string is compared with the FULL_KYC enum's string form. A match goes
            // to device binding with the UPI setup complete screen as the destination. Any other
            // level, including a missing profile, raises the KYC bottom sheet flag on
            // DashboardActivity.
            IconButton(
                onClick = {
                    if (userProfile?.kycLevel == KycLevel.FULL_KYC.toString()) {
                        (context as DashboardActivity).navigateTo(
                            AppNav.DeviceBindingScreen,
                            *arrayOf(
                                "destination" to AppNav.UpiSetupCompleteScreen.route,
                                "is_device_binding_full_screen" to true
                            )
                        )
                    } else {
                        (context as DashboardActivity).showKycBottomSheet.value = true
                    }
                },
                modifier = Modifier.padding(end = 17.dp)
            ) {
                Image(painter = painterResource(R.drawable.ic_arrow_right), contentDescription = null)
            }
        }
    }
}

/**
 * Top bar with a back button and the uppercase profile title, followed by a 1dp divider.
 */
@Composable
private fun ProfileToolbar(
    onBack: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onBack is attached both as the button's onClick and through a clickable modifier;
            // the button itself has no icon content.
            IconButton(
                onClick = onBack,
                modifier = Modifier.clickable { onBack() }
            ) {
            }
            Text(
                text = stringResource(id = R.string.profile_caps),
                color = profileScreenComponentTextColor,
                fontSize = 12.sp,
                fontFamily = nunito700
            )
        }

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(profileSpacerColor)
        )
    }
}
/**
 * Pill showing the UPI id through upi_id_format on a background of color at the given alpha. The
 * box always accepts clicks, but a tap shows the QR dialog for vpa and staticQrUrl only when
 * isClickable is true. ProfileHeader passes false and leaves QR access to its trailing button.
 */
@Composable
fun UpiInfoRow(
    modifier: Modifier = Modifier,
    vpa: String,
    staticQrUrl: String,
    color: Color,
    alpha: Float,
    isClickable :Boolean
) {
    val context = LocalContext.current
    // The clip comes before the background so the tinted fill follows the 6dp rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp)).background(color.copy(alpha))
            .clickable{
                if(isClickable)
                showQRDialog(vpa, staticQrUrl,context)

            },
        contentAlignment = Alignment.Center
    ) {
        // A single line with an ellipsis keeps long VPAs from wrapping inside the pill.
        Text(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
            text = stringResource(id = R.string.upi_id_format, vpa),
            color = Color.Black,
            fontSize = 10.sp,
            fontFamily = nunito400,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Users who still need minimum KYC, or who are marked high risk, get the KYC bottom sheet; for
 * them the context must be a DashboardActivity. Everyone else has the add money click tracked and
 * is sent to the add money route with ADD_MONEY as its argument. Analytics is recorded only on
 * that navigation path.
 */
internal fun addMoney(
    appUtils: AppUtils,
    analyticsHelper: AnalyticsHelper,
    context: Context
) {
    if (isMinKycNeeded(appUtils.userPreferences) || isHighRiskUser(appUtils.userPreferences)) {
        val dashboardActivity = context as DashboardActivity
        dashboardActivity.showKycBottomSheet.value = true
    } else {
        analyticsHelper.trackClickOnMeScreenItem("add money")
        AppNav.AddMoney.navigate(context, "ADD_MONEY")
    }
}

/**
 * Delegates to DashboardActivity.checkLocationPermission and runs onPermissionGranted only from
 * the granted callback. The dialog click and denial callbacks do nothing here, so the caller gets
 * no signal for those outcomes.
 */
internal fun Context.askLocationPermission(onPermissionGranted: () -> Unit) {
    val dashboardActivity = this as DashboardActivity
    dashboardActivity.checkLocationPermission(object : LocationPermissionCallback {
        override fun onLocationPermissionGranted() {
            onPermissionGranted.invoke()
        }

        override fun onDialogClicked(type: String?){

        }

        override fun onLocationDenied() {

        }

    })
}

/**
 * Starts the support chat through ChatUtils; ProfileScreen calls this right after storing the chat
 * setting delivered by FetchChatSettingSuccess.
 */
internal fun Context.supportChat(chatUtils: ChatUtils) {
    chatUtils.startKapChat(this)
}

/**
 * Tracks the privacy click, then opens the privacy policy URL resource in a web view, using the
 * privacy_policy string resource as its title.
 */
internal fun Context.legalPrivacy(analyticsHelper: AnalyticsHelper) {
    analyticsHelper.trackClickOnMeScreenItem("privacy")
    launchWebViewActivity(R.string.privacy_policy_url,
        R.string.privacy_policy
    )
}

/**
 * Same pattern as legalPrivacy, for the terms and conditions URL and its title.
 */
internal fun Context.legalTerms(analyticsHelper: AnalyticsHelper) {
    analyticsHelper.trackClickOnMeScreenItem("terms")
    launchWebViewActivity(R.string.terms_conditions_url,
        R.string.terms_and_conditions
    )
}

/**
 * The vararg form lets callers pass null for rows that should not appear; filterNotNull drops them
 * before drawing. An all-null call still emits the group title with no rows under it.
 */
internal fun LazyListScope.componentGroup(
    @StringRes title: Int,
    vararg components: ProfileComponent?
) = draw(title, components.filterNotNull())

/**
 * Navigates to the general wallet statement route using this Context.
 */
internal fun Context.transactionState() {
    AppNav.GeneralWalletStatement.navigate(this)
}

/**
 * Starts WalletNavigationActivity with the extra launch_type set to wallet_support.
 */
internal  fun Context.launchSupportFragment() {
    val intent = Intent(this, WalletNavigationActivity::class.java)
    intent.putExtra("launch_type", "wallet_support")
    startActivity(intent)
}

/**
 * Launches through the caller's launcher instead of startActivity so the caller receives the
 * language screen's result; launch_from marks the profile as the source.
 */
internal fun Context.launchLanguageSelection(
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val intent = Intent(this, LanguageSelectorActivity::class.java)
    intent.putExtra("launch_from", "profile_launch_source")
    launcher.launch(intent)
}

/**
 * Tracks the logout menu click, using the localized log out label as the action name, then shows
 * the confirmation dialog.
 */
private fun Context.logout(
    analyticsHelper: AnalyticsHelper,
    profileViewModel: ProfileViewModel
) {
    val actionName = getString(R.string.profile_log_out)
    analyticsHelper.trackClickOnAnyProfileMenu(actionName)
    showLogoutConfirmationDialog(profileViewModel)
}

/**
 * Builds a two-button NewDialogFragment whose left button (no) does nothing and whose right button
 * (yes) runs logoutUser. The receiver is cast to FragmentActivity to reach its fragment manager.
 */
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
            override fun rightClick() {
                // The labeled this points to the Context receiver, not to the anonymous listener
                // object.
                this@showLogoutConfirmationDialog.logoutUser(profileViewModel)
            }

            override fun leftClick() {

            }
        }
    )
    val transaction = (this as FragmentActivity).supportFragmentManager.beginTransaction()
    // Adds the dialog as a fragment with an empty tag; commit schedules the transaction instead of
    // running it at once.
    transaction.add(fragment, "").commit()
}

/**
 * Checks connectivity first. Offline, the no network dialog appears and the view model is never
 * called; online, ProfileViewModel.logoutUser runs, and ProfileScreen handles its Logout event.
 */
private fun Context.logoutUser(profileViewModel: ProfileViewModel) {
    if (!DeviceUtils.isInternetAvailable(this)) {
        DialogUtils.showNoNetworkDialog(this as Activity)
    } else {
        profileViewModel.logoutUser()
    }
}

/**
 * Runs when the Logout event arrives. It clears the cached balance and card data, runs the shared
 * logout on the user preferences, resets the pharmacy local products to an empty JSON array,
 * removes the stored pharmacy profile and sets the cart count to 0, then opens onboarding. Because
 * the launcher's result handler checks for a live session, coming back from onboarding without
 * signing in pops back to the store.
 */
private fun Context.handleLogoutResponse(
    dataUtils: DataUtils,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    WalletDOFCache.updateBalanceResponse(null)
    dataUtils.balanceResponse = null
    dataUtils.cardResponse = null
    handleLogout(this, appUtils.userPreferences)
    appPreferences.putStringInOtherPreference("key_pharmacy_local_product", "[]")
    appPreferences.removePreferences("key_pharmacy_profile_response")
    appPreferences.putStringInOtherPreference("key_local_cart_count", "0")

    val intent = Intent(this, OnBoardingActivity::class.java)

    // Launch using the launcher
    launcher.launch(intent)
}

/**
 * List form for callers that already hold only non-null rows; the vararg overload also ends up
 * here.
 */
internal fun LazyListScope.componentGroup(
    @StringRes title: Int,
    components: List<ProfileComponent>
) = draw(title, components)

/**
 * Emits one lazy item for the title and one item per component, each row wired to that component's
 * onClick, title and icon.
 */
internal fun LazyListScope.draw(
    @StringRes title: Int,
    components: List<ProfileComponent>,
) {
    item { GroupTitle(title = title) }
    // No key is given, so rows are identified by position; reordering a group makes lazy state
    // follow the position rather than the component.
    items(components) { component ->
        ItemComponent(Modifier.clickable(onClick = component.onClick), component.title, component.icon)
    }
}

/**
 * The payment limits click is tracked before the KYC check, so it is recorded on both paths. Users
 * who need full KYC get the KYC bottom sheet; everyone else goes to the transaction limit screen.
 * Both paths need a DashboardActivity.
 */
internal fun Context.setTransactionLimit(analyticsHelper: AnalyticsHelper, appUtils: AppUtils) {
    analyticsHelper.trackClickOnMeScreenItem("payment limits")

    if (isFullKycNeeded(appUtils.userPreferences)){
        val dashboardActivity = this as DashboardActivity
        dashboardActivity.showKycBottomSheet.value = true
    } else {
        val dashboardActivity = this as DashboardActivity
        dashboardActivity.navigateTo(AppNav.SetTransactionLimitScreen)
    }
}

/**
 * Draws an icon and title row; for the biometric title it also acts as a toggle backed by
 * ProfileViewModel. isChecked starts false, is set from the profile's isLocalAuthenticationEnabled
 * whenever the profile LiveData changes, and is flipped each time a local auth switch event is
 * consumed. Turning the toggle on calls switchLocalAuth(true), directly or after the screen lock
 * prompt; turning it off first asks for confirmation.
 */
@Composable
internal fun ComponentTitleIcon(
    modifier: Modifier = Modifier,
    @StringRes title: Int,
    @DrawableRes drawableId: Int
) {
    // Both flags survive recomposition through remember but reset to false whenever the row leaves
    // composition, for example when it scrolls out of the LazyColumn.
    var isChecked by remember { mutableStateOf(false) }
    var showConfirmationDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val profileViewModel = koinViewModel<ProfileViewModel>()
    val authUtil: ScreenLockAuthUtil = get()
    val appUtils: AppUtils = get()

    // Every row observes this event, but the takeIf below lets only the biometric row call
    // getContentIfNotHandled on it.
    val localAuthEvent by profileViewModel.localAuthSwitchEvent.observeAsState()

    // Local authentication was switched: flip the toggle and store it per mobile number
    localAuthEvent?.takeIf { title == R.string.profile_biometric_touch_id }?.getContentIfNotHandled()?.let {
        // The value is flipped rather than read from the event, then stored under a key that ends
        // with the current mobile number, so each account keeps its own setting on the device.
        isChecked = !isChecked
        val mobileNumber = appUtils.userPreferences.getStringFromUserPreference("mobile_number")
        appUtils.userPreferences.appPreferences.putBooleanInOtherPreference("is_local_authentication_enabled_$mobileNumber", isChecked)
        authUtil.setAuthPerformed()
        DialogUtils.dismissProgress()
        // Reloads the profile so the LaunchedEffect further down re-derives isChecked from the
        // returned value.
        profileViewModel.getProfile()
    }

    if (showConfirmationDialog) {

        // onDismissRequest is empty, so tapping outside the dialog or pressing back leaves it
        // open; only the yes and no buttons close it.
        AlertDialog(
            onDismissRequest = {  },
            confirmButton = {
                Text(
                    text = stringResource(R.string.yes),
                    modifier = Modifier
                        .padding(start = 24.dp, end = 20.dp, bottom = 20.dp)
                        .clickable {
                            // The dialog is hidden before any prompt. With a device lock in use,
                            // switchLocalAuth(false) is passed to showAuthPrompt as its callback;
                            // otherwise it is sent at once.
                            showConfirmationDialog = false
                            if (authUtil.isDeviceLockUsed) {
                                authUtil.showAuthPrompt(context as DashboardActivity) {
                                    profileViewModel.switchLocalAuth(false)
                                }
                            } else {
                                profileViewModel.switchLocalAuth(false)
                            }
                        },
                    color = colorResource(id = R.color.cancel_order),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            },
            dismissButton = {
                Text(
                    text = stringResource(id = R.string.no),
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .clickable {
                            showConfirmationDialog = false
                        },
                    color = colorResource(id = R.color.cancel_order),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            },
            title = {
                Text(text = stringResource(id = R.string.profile_biometric_touch_id))
            },
            text = {
                Text(text = "Do you want to turn off biometric login?")
            })
    }

    Row(
        modifier
            .run {
                // Only the biometric row gets an extra clickable; every other row keeps the
                // modifier it was given, which carries draw's click handler.
                if (title == R.string.profile_biometric_touch_id) {
                    clickable {
                        // Turning the toggle off goes through the confirmation dialog; turning it
                        // on skips the dialog and goes straight to the optional screen lock
                        // prompt.
                        if( isChecked) {
                            showConfirmationDialog = true
                        } else {
                            if (authUtil.isDeviceLockUsed) {
                                authUtil.showAuthPrompt(context as DashboardActivity) {
                                    profileViewModel.switchLocalAuth(true)
                                }
                            } else {
                                profileViewModel.switchLocalAuth(true)
                            }
                        }
                    }
                } else {
                    this
                }
            }
            .fillMaxWidth()
            .padding(horizontal = 22.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(painter = painterResource(id = drawableId), contentDescription = stringResource(id = title))
        Spacer(modifier = Modifier.width(20.dp))

        // preferred_language is a format string filled with the current language name, which
        // LocaleUtils looks up using an argument resolved through Koin; other titles are used as
        // is.
        val titleString = if (title == R.string.preferred_language) stringResource(id = title, LocaleUtils.getLanguageName(context, get())) else stringResource(id = title)
        Text(
            text = titleString, modifier = Modifier
                .weight(1f)
                .padding(vertical = 16.dp),
            color = profileScreenComponentTextColor,
            fontSize = 13.sp,
            fontFamily = nunito600,
        )

        if (title == R.string.profile_biometric_touch_id
        ) {
            val profileResponse = profileViewModel.getProfileData().observeAsState().value
            // Keyed on the profile response, so it runs again for each new response. A null
            // response turns the toggle off, and the resulting value is written back under the
            // per-number preference key.
            LaunchedEffect(key1 = profileResponse) {
                isChecked = profileResponse != null && profileResponse.isLocalAuthenticationEnabled
                appUtils.userPreferences.run {
                    appPreferences.putBooleanInOtherPreference("is_local_authentication_enabled_${profileResponse?.mobileNumber}", isChecked)
                }
            }
            Image(
                painter = painterResource(id = if (isChecked) R.drawable.ic_touch_active_profile else R.drawable.ic_touch_inactive_profile),
                contentDescription = null)
        }
    }
}

/**
 * Hosts the whole profile screen inside a modal bottom sheet layout. It loads the profile once per
 * view model and takes the chat setting from the activity's config, then the stored config JSON,
 * and only then from a fresh store config request. Screen lock auth runs again on each resume.
 * View model events are handled in LaunchedEffects keyed on the observed values, and flags set
 * there open the wallet sheets. With launchSource enable_disable_upi_deeplink, the first
 * successful profile fetch opens the UPI enable or disable dialog.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileScreen(
    onBack: () -> Unit,
    savedStateHandle: SavedStateHandle? = null,
    launchSource: String
) {
    val context = LocalContext.current
    val appUtils: AppUtils = koinGet()
    val analyticsHelper: AnalyticsHelper = koinGet()
    val chatUtils: ChatUtils = koinGet()
    val profileViewModel = getStoreViewModel<ProfileViewModel>()
    val response = profileViewModel.getProfileData().observeAsState().value
    val pharmacyViewModel = getStoreViewModel<EPharmacyViewModel>()
    val dataUtils: DataUtils = koinGet()
    val appPreferences: AppPreferences = koinGet()
    val retrofitUtils: RetrofitUtils = koinGet()
    val discoveryProductsRepository: DiscoveryRepositoryImpl = koinGet()
    val discoveryHomePageRepository: DiscoveryHomePageRepositoryImpl = koinGet()

    val showUpiIdDisabledSuccessBottomSheet = remember { mutableStateOf(false) }
    val showMpinSheet = remember { mutableStateOf(false) }
    val invalidMPInErrorMessage = remember { mutableStateOf<String?>(null) }
    val isMPinLimitReached = remember { mutableStateOf(false) }
    val upiDisabledMessage = remember { mutableStateOf<String?>(null) }
    // Name of the enclosing JVM method, found by reflection through an anonymous object; it is
    // null when there is no enclosing method.
    val tag = object {}.javaClass.enclosingMethod?.name
    val isStoreProfileAccess = remember { mutableStateOf(false) }
    val enableKaptureChatSetting = remember { mutableStateOf<Boolean?>(null) }

    // Keyed on the view model instance, so the profile is fetched once per instance instead of on
    // every recomposition.
    LaunchedEffect(profileViewModel) {
        profileViewModel.getProfile()
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val authUtil: ScreenLockAuthUtil = koinGet()
    val activity = context as DashboardActivity
    // These reads run on every recomposition and write the chat setting straight into state. The
    // activity's in-memory config wins; otherwise the JSON stored under key_store_config_response
    // is used.
    if (activity.getConfigResponse() != null) {
        enableKaptureChatSetting.value = activity.getConfigResponse()?.enableKaptureChatSetting
    } else {
        val configResponse = appUtils.userPreferences.appPreferences
            .getStringFromOtherPreference("key_store_config_response")
        if (configResponse.isNullOrEmpty().not()) {
            // Gson rebuilds a ConfigResponse from the stored JSON only to read
            // enableKaptureChatSetting.
            enableKaptureChatSetting.value =
                Gson().fromJson(configResponse, ConfigResponse::class.java)
                    .enableKaptureChatSetting
        } else {
            // This effect exists only in compositions where no config is available. It starts the
            // store config request, and the HandleConfigSuccess handler below fills the setting in
            // and stores the config.
            LaunchedEffect(pharmacyViewModel) {
                pharmacyViewModel.getStoreConfig()
            }
        }
    }

    // Observes the lifecycle for as long as the screen is composed. Each ON_RESUME, including a
    // return from another activity, runs performAuth with ProfileScreenAuthResults. Adding the
    // observer while already resumed delivers ON_RESUME at once, so the check also runs on entry;
    // onDispose removes the observer.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                authUtil.performAuth(context as AppCompatActivity, ProfileScreenAuthResults(context))
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    // Result handler shared by onboarding after logout and by the launches made from
    // ProfileListContent. With no session left, the app pops back to the store; with RESULT_OK,
    // the profile closes and the activity refreshes user info. Any other result while a session
    // exists changes nothing.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (appUtils.isRaltevoSessionExists().not()) {
                (context as DashboardActivity).popBackToStore()
            } else if (result.resultCode == Activity.RESULT_OK) {
                onBack()
                (context as DashboardActivity).getUserProfileInfo()
            }
        }
    )

    // The key is the observed error value, so the effect restarts only when a new value differs by
    // equals from the previous one. Every branch dismisses the progress dialog before showing its
    // own error UI.
    LaunchedEffect(profileViewModel.errorEvent.observeAsState().value) {
        profileViewModel.errorEvent.value?.let {
            when (it) {
                is ErrorEvent.APIError -> {
                    DialogUtils.dismissProgress()
                    DialogUtils.showServerErrorPopup(context as Activity)
                }

                is ErrorEvent.ResponseError -> {
                    DialogUtils.dismissProgress()
                    APIErrorUtils.handleError(
                        context as Activity,
                        0,
                        it.response,
                        appUtils,
                        retrofitUtils
                    )
                }

                is ErrorEvent.ShowBottomDialogPopUp -> {
                    DialogUtils.dismissProgress()
                    DialogUtils.showBottomPopUp(context as Activity, it.message)
                }

                else -> {}
            }
        }
    }

    // Same keyed pattern as the error effect above, for ProfileViewModel's screen events; unlisted
    // events are ignored.
    LaunchedEffect(profileViewModel.event.observeAsState().value) {
        profileViewModel.event.value?.let {
            when (it) {
                // Logout: progress is dismissed, local data is cleared, and onboarding is opened
                // through launcher, whose result decides where the user ends up.
                ProfileEvent.Logout -> {
                    DialogUtils.dismissProgress()
                    context.handleLogoutResponse(dataUtils, appUtils, appPreferences, launcher)
                }

                is ProfileEvent.FetchProfileSuccess -> {
                    it.userProfileResponse?.let { response ->
                        appUtils.saveProfileInfoObjectInPrefs(response)
                    }
                    isStoreProfileAccess.value = it.userProfileResponse?.storeProfileAccess == true
                    // compareAndSet(true, false) lets the deep link act only on the first
                    // successful fetch for this view model. Later reloads, such as the one after
                    // disabling UPI, do not open the dialog again.
                    if (launchSource == "enable_disable_upi_deeplink" && profileViewModel.isFirstLaunch
                            .compareAndSet(true, false)
                    ) {
                        if (it.userProfileResponse?.upiEnabledForUser == true) {
                            // Without a SIM, an informational dialog with an empty OK handler is
                            // shown instead of the UPI dialog.
                            if (!isSimAvailable(context as BaseActivity))
                                DialogUtils.showCustomDialog(
                                    context,
                                    context.getString(R.string.sim_absent_message),
                                    context.getString(R.string.ok_text)
                                ) {
                                }
                            else {
                                // Status active opens the dialog with false, and disabled opens it
                                // with true; any other status opens nothing but still dismisses
                                // progress.
                                when (it.userProfileResponse?.upiInfo?.status) {
                                    "active" -> {
                                        AppNav.EnableDisableUpiIdDialog.navigate(
                                            context,
                                            false,
                                            it.userProfileResponse?.upiInfo?.vpa ?: ""
                                        )
                                    }

                                    "disabled" -> {
                                        AppNav.EnableDisableUpiIdDialog.navigate(
                                            context,
                                            true,
                                            it.userProfileResponse?.upiInfo?.vpa ?: ""
                                        )
                                    }
                                }

                                DialogUtils.dismissProgress()
                            }
                        } else {
                            DialogUtils.dismissProgress()
                        }
                    } else {
                        DialogUtils.dismissProgress()
                    }
                }

                is ProfileEvent.FetchChatSettingSuccess -> {
                    // The chat setting is stored as JSON under key_kap_chat_setting before the
                    // chat starts.
                    val chatSettingJson =
                        Gson().toJson(it.chatSettingResponse)
                    appPreferences.putStringInOtherPreference(
                        "key_kap_chat_setting",
                        chatSettingJson
                    )
                    context.supportChat(chatUtils)
                }

                is ProfileEvent.APIError -> {
                    DialogUtils.dismissProgress()
                    DialogUtils.showServerErrorPopup(context as Activity)
                }

                is ProfileEvent.ResponseError -> {
                    DialogUtils.dismissProgress()
                    APIErrorUtils.handleError(
                        context as Activity,
                        0,
                        it.response,
                        appUtils,
                        retrofitUtils
                    )
                }

                is ProfileEvent.UPIDisabledSuccess -> {
                    // Only the state is set here; the LaunchedEffect on
                    // showUpiIdDisabledSuccessBottomSheet opens the success sheet and reloads the
                    // profile.
                    DialogUtils.dismissProgress()
                    upiDisabledMessage.value = it.message
                    showUpiIdDisabledSuccessBottomSheet.value = true
                }

                is ProfileEvent.ShowLoading ->
                    DialogUtils.showProgress(context as Activity, "")

                is ProfileEvent.ShowBottomDialogPopup -> {
                    DialogUtils.dismissProgress()
                    DialogUtils.showBottomPopUp(context as Activity, it.message)
                }

                is ProfileEvent.InvalidMPIN -> {
                    DialogUtils.dismissProgress()
                    invalidMPInErrorMessage.value = it.message
                    showMpinSheet.value = true

                }

                is ProfileEvent.MPinMaxLimitReached -> {
                    // Besides the message, this sets isMPinLimitReached, which makes the MPIN
                    // sheet open in its failed to set up view.
                    DialogUtils.dismissProgress()
                    invalidMPInErrorMessage.value = it.message
                    isMPinLimitReached.value = true
                    showMpinSheet.value = true
                }

                else -> {}
            }
        }
    }

    // Handles the store config requested when no config was cached. The response is pushed to the
    // activity, saved as JSON for later compositions, and drives the chat setting state.
    LaunchedEffect(pharmacyViewModel.event.observeAsState().value) {
        pharmacyViewModel.event.value?.let {
            when (it) {
                is PharmacyAddressEvent.HandleConfigSuccess -> {
                    val response = it.configResponseSuccess
                    enableKaptureChatSetting.value = response?.enableKaptureChatSetting
                    (context as DashboardActivity).setConfigResponse(it.configResponseSuccess)
                    val configResponse = Gson().toJson(it.configResponseSuccess)
                    val preference = appUtils.userPreferences.appPreferences
                    preference.putStringInOtherPreference(
                        "key_store_config_response",
                        configResponse
                    )
                    // When homePageCacheTtl is present, it is converted with toInt and becomes the
                    // timeout in seconds of both discovery repositories; the casts assume both are
                    // CachingRepository.
                    it.configResponseSuccess?.homePageCacheTtl?.let {
                        (discoveryProductsRepository as CachingRepository).setTimeoutInSeconds(it.toInt())
                        (discoveryHomePageRepository as CachingRepository).setTimeoutInSeconds(
                            it.toInt()
                        )
                    }
                }

                else -> {}
            }
        }
    }

    // The previous screen returns its result under the key response: true reloads the profile, and
    // false reopens the MPIN sheet. The key is removed afterwards so the same result is not
    // handled again after recomposition or recreation.
    if (savedStateHandle != null) {
        val enable by savedStateHandle.getLiveData<Boolean?>("response", null).observeAsState()
        LaunchedEffect(enable) {
            enable?.let {
                if (it) {
                    profileViewModel.getProfile()
                } else {
                    showMpinSheet.value = true
                }
                savedStateHandle.remove<Boolean?>("response")
            }
        }
    }

    // Content shown by the modal sheet; closeSheet resets it to Dummy once the sheet is hidden.
    var currentBottomSheet by remember {
        mutableStateOf<WalletBottomSheet>(WalletBottomSheet.Dummy)
    }
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The content is set before show() so the sheet never animates in with stale content.
    val openSheet: (WalletBottomSheet) -> Unit = { bottomSheet ->
        coroutineScope.launch {
            currentBottomSheet = bottomSheet
            bottomSheetState.show()
        }
    }

    // Separate sheet state handed to ProfileListContent through closeBottomSheet; the
    // ModalBottomSheetLayout below is driven by bottomSheetState.
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val closeBottomSheet: () -> Unit = {
        coroutineScope.launch {
            modalBottomSheetState.hide()
        }
    }

    // hide() suspends until the hide animation ends, so the content is reset to Dummy only after
    // the sheet is out of view.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            bottomSheetState.hide()
            currentBottomSheet = WalletBottomSheet.Dummy
        }
    }

    // Flag pattern: the effect clears the flag before acting, so setting it true again later
    // restarts the effect. A null or empty upiDisabledMessage falls back to
    // upi_disabled_successfully; otherwise the server message is shown.
    LaunchedEffect(showUpiIdDisabledSuccessBottomSheet.value) {
        if (showUpiIdDisabledSuccessBottomSheet.value) {
            showUpiIdDisabledSuccessBottomSheet.value = false
            profileViewModel.getProfile()
            openSheet(
                WalletBottomSheet.SuccessBottomSheet(
                    "",
                    if (upiDisabledMessage.value.isNullOrEmpty()) {
                        context.getString(R.string.upi_disabled_successfully)
                    } else {
                        upiDisabledMessage.value.orEmpty()
                    }
                )
            )
        }
    }

    // Opens the two-factor sheet with the latest MPIN error. When isMPinLimitReached is true, the
    // view type is MPIN_FAILED_TO_SET_UP_VIEW; otherwise it is null. VpaStatusChangeAction gets
    // closeSheet, both error states and the view model to handle the entry.
    LaunchedEffect(showMpinSheet.value) {
        if (showMpinSheet.value) {
            showMpinSheet.value = false
            openSheet(
                WalletBottomSheet.TwoFABottomSheet(
                    invalidMPInErrorMessage.value,
                    if (isMPinLimitReached.value) WalletMpinBottomSheetViewType.MPIN_FAILED_TO_SET_UP_VIEW else null,
                    VpaStatusChangeAction(closeSheet, invalidMPInErrorMessage, isMPinLimitReached, profileViewModel),
                    context.getString(R.string.verify_and_disable_text)
                )
            )
        }
    }

    // Only the top corners are rounded, matching a sheet that rises from the bottom edge.
    val shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
    ModalBottomSheetLayout(
        sheetContent = { WalletBottomSheetContent(currentBottomSheet, closeSheet) },
        sheetState = bottomSheetState,
        sheetShape = shape
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A second observation of the same profile LiveData inside the layout content;
            // ProfileListContent receives both this value and response.
            val profileData = profileViewModel.getProfileData().observeAsState().value
            ProfileToolbar(onBack)
            // ProfileListContent turns the current state, helpers, callbacks and the shared
            // launcher into the LazyListScope content of the list.
            LazyColumn(
                content = ProfileListContent(
                    isStoreProfileAccess, response, enableKaptureChatSetting, context, closeBottomSheet,
                    appUtils, analyticsHelper, appPreferences, chatUtils, profileViewModel, profileData, launcher
                )
            )
        }
    }
}
