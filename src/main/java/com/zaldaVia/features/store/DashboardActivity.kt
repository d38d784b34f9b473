/*
 * Routes the app's Compose screens for the store and wallet flows from one activity. It builds a
 * parent NavHost for the app graph and a child controller for the bottom tabs. Incoming intent
 * extras, mainly a "page_number" code with slugs, ids and URLs, go through handleBundleData to
 * launchScreen, which picks the destination. Most destinations first check for a store session or
 * a wallet session; without one, the user goes to OnBoardingActivity through one of several result
 * launchers, whose callbacks refresh the profile and cart. Observers on three view models handle
 * config, profile, order, scratch-card and error events, and the activity also reads OTP SMS
 * through SmsRetriever user consent and drives one modal sheet from three flags.
 */
package com.zaldaVia.features.store

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.Toast
import androidx.activity.compose.setContent
import kotlin.jvm.internal.Ref
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavBackStackEntry
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.material.ModalBottomSheetState
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ExperimentalGetImage
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.InAppNotificationButtonListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.analytics.CleverTapHelper
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.common.BaseSmsReceiverViewModel
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.enums.CreditLaunchType
import com.zaldaVia.features.card.mycard.CardScreenLaunchType
import com.zaldaVia.features.checkout.api.request.EPAddToCartRequest
import com.zaldaVia.features.checkout.model.SearchInitiateFrom
import com.zaldaVia.features.dhaniplus.cache.RaltevoPlusCache
import com.zaldaVia.features.onboarding.compose.NavGraphBuilders
import com.zaldaVia.features.onboarding.view.OnBoardingActivity
import com.zaldaVia.features.address.event.PharmacyAddressEvent
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.api.response.ScratchCardBannerData
import com.zaldaVia.features.order.api.response.ScratchCardResponse
import com.zaldaVia.features.order.event.PharmacyOrderEvent
import com.zaldaVia.features.order.viewmodel.PharmacyOrderViewModel
import com.zaldaVia.features.services.view.WalletNavigationActivity
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.event.PharmacyHomeEvent
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.ScratchCardStatus
import com.zaldaVia.features.store.ui.scratchCard.ScratchCardDialog
import com.zaldaVia.features.store.model.StoreScreenLaunchSource
import com.zaldaVia.features.store.repository.DiscoveryHomePageRepositoryImpl
import com.zaldaVia.features.store.repository.DiscoveryRepositoryImpl
import com.zaldaVia.features.store.ui.models.DashboardBottomNav
import com.zaldaVia.features.store.ui.models.DashboardNav
import com.zaldaVia.features.store.ui.theme.getStoreColors
import com.zaldaVia.features.store.utils.NavigationUtils
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.features.store.viewmodel.EPharmacyViewModel
import com.zaldaVia.features.store.viewmodel.PharmacyHomeViewModel
import com.zaldaVia.intf.SmsReceiverCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.ActivityEpharmacyBinding
import com.zaldaVia.receiver.SmsReceiver
import com.zaldaVia.ui.activity.WebViewActivity
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.FirebasePerfUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.NDKUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.UserPreferences
import com.zaldaVia.utils.getStoreWebIntent
import com.zaldaVia.utils.isFullKycNeeded
import com.zaldaVia.utils.isSimAvailable
import com.zaldaVia.utils.openActionUrl
import com.zaldaVia.utils.registerRaltevoReceiver
import java.net.URLEncoder
import java.util.Stack
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Log tag for the SMS, OTP and consent failures logged in this file.
 */
val TAG = LogUtils.makeLogTag(DashboardActivity::class.java)

/**
 * The CleverTap in-app button callback arrives in onInAppButtonClick, and SMS retrieval timeouts
 * arrive in onOtpTimeout.
 */
class DashboardActivity : BaseActivity(), InAppNotificationButtonListener,
    SmsReceiverCallback {
    // Last profile delivered by OnProfileResponseSuccess; the same object is also stored as JSON
    // under "key_pharmacy_profile_response" for later reads without a network call.
    private var profileResponse: PharmacyProfileResponse? = null
    // Page code of the last intent routed by handleBundleData. The order-details observer reads it
    // when the fetched order arrives, to choose the return, cancel or partial-receipt screen.
    private var pageNumber = 0
    // Kept so that onDestroy can cancel a toast that is still showing.
    private var doubleBackToast: Toast? = null
    // Only stored and returned here, through setSelectedPage and getSelectedPage.
    private var selectedPage: Int? = null
    // Handler and runnable of the last posted back-press reset, kept as fields.
    private var sHandler: Handler? = null
    private var sRunnable: Runnable? = null
    // Public for the screens that read it as a property; the JVM names keep clear of getConfigResponse()/setConfigResponse().
    @get:JvmName("configResponseProperty") @set:JvmName("configResponseProperty")
    var configResponse: ConfigResponse? = null
    // True for four seconds after a back press; a press while it is set sends the exit broadcast.
    private var isDoubleBackPressed = false
    // Current consent receiver, or null after a successful unregister.
    private var smsReceiver: SmsReceiver? = null
    // Set by launchRaltevoPlus and consumed once by the profile observer, which then opens the
    // activated or activation screen.
    private var shouldNavigateToRaltevoPlusFlow = false
    // Order id read from the intent for return, cancel and partial-receipt pages; only values
    // above zero trigger a fetch.
    private var productOrderId = 0
    // Read only through safe calls, so while it is null, visibleStoreFooter and selectTab do
    // nothing.
    private var binding: ActivityEpharmacyBinding? = null
    // Both controllers are assigned during composition, so every method that can run earlier, such
    // as result callbacks or onResume, checks isInitialized first.
    lateinit var parentNavController: NavHostController
    lateinit var childNavController: NavHostController
    /**
     * The sheet state of the activity's ModalBottomSheetLayout; screens that show their sheet in
     * it get this state. Set when the content is first composed.
     */
    @OptIn(ExperimentalMaterialApi::class)
    lateinit var modalBottomSheetState: ModalBottomSheetState
    // Set from the remembered NavGraphBuilders in ParentNavigationHost; its NavigationUtils
    // forwards up, loading and navigation calls back to this activity.
    lateinit var navGraphBuilders: NavGraphBuilders

    // May be null; it is used only to register this activity as the in-app button listener.
    private var cleverTapDefaultInstance: CleverTapAPI? = null
    // The JVM getter name keeps clear of the explicit getPharmacyViewModel() below.
    @get:JvmName("pharmacyViewModelProperty")
    val pharmacyViewModel: EPharmacyViewModel by viewModel()
    // Carries the consent intent and the temp-password flag from launchSmsIntent to the observer
    // set up in initiateReadSMS.
    private val baseSmsReceiverViewModel: BaseSmsReceiverViewModel by viewModel()
    // Action URL from the "store-action-url" extra, or empty; only the NAV_DEEP_LINK page uses it.
    private var deeplinkUrl: String = ""
    private val appUtils: AppUtils by inject()
    private val analyticsHelper: AnalyticsHelper by inject()
    private val appPreferences: AppPreferences by inject()
    private val userPreferences: UserPreferences by inject()
    private val ndkUtils: NDKUtils by inject()
    private val retrofitUtils: RetrofitUtils by inject()
    private val discoveryProductsRepository: DiscoveryRepositoryImpl by inject()
    private val discoveryHomePageRepository: DiscoveryHomePageRepositoryImpl by inject()
    // Order list filter and search text shared with the order screens; openMyOrdersScreen and
    // openQuotationOrderListScreen reset them to "all" and empty.
    private var orderFilterBy = "all"
    private var orderFilterSearchQuery = ""
    // Stack of triples exposed as-is to the sub-category screens through
    // getSubCategoryScreenBackStack.
    private val subCategoryScreenBackStack = Stack<Triple<String, String, Boolean>>()
    // Launch source handed to the Raltevo Plus screens; reset to empty once the profile observer
    // has used it.
    private var navigateToRaltevoPlusLaunchFrom: String? = ""

    // Koin builds this view model with an empty parameter list.
    private val pharmacyHomeViewModel: PharmacyHomeViewModel by viewModel {
        parametersOf()
    }

    private val pharmacyOrderViewModel: PharmacyOrderViewModel by viewModel()

    // Compose state for the claimed scratch-card banner; the JVM getter name keeps clear of
    // getScratchCardBannerData().
    @get:JvmName("scratchCardBannerDataProperty")
    val scratchCardBannerData: MutableState<ScratchCardBannerData?> = mutableStateOf(null)
    // OTP text for the screens to read through getOtpUpdated; onOtpReceived writes it only for a
    // six-character code.
    private val otpUpdated = mutableStateOf("")

    // Setting any of these sheet flags to true shows the modal sheet from onCreate; all three
    // reset to false whenever the sheet becomes hidden.
    val showKycBottomSheet = mutableStateOf(false)
    val showDownloadStocksAppSheet = mutableStateOf(false)

    val showUpiEnabledSuccessBottomSheet = mutableStateOf(false)
    // Message for the UPI success sheet; null when there is none.
    var upiEnableSuccessMessage = mutableStateOf<String?>(null)


    // Root composable: a full-size box holding the parent navigation host.
    @ExperimentalGetImage
    @Composable
    fun MainScreen() {
        Box(modifier = Modifier.fillMaxSize()) {
            ParentNavigationHost()

        }

    }

    // Result of a store web page. On RESULT_OK the ACTION_TYPE extra selects the action:
    // NAV_SEARCH (11) opens search, NAV_CART (25) opens the cart, and NAV_UPDATE_CART (13) passes
    // CART_COUNT to the view model. A missing code reads as -1 and matches nothing.
    private val webResultContract = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            when (result.data?.getIntExtra(ACTION_TYPE, -1)) {
                NAV_SEARCH -> navigateTo(AppNav.Search)

                NAV_CART -> navigateTo(AppNav.Cart)

                // A missing CART_COUNT reads as -1 and leaves the count unchanged, so a count of 0
                // is still applied.
                NAV_UPDATE_CART -> result.data?.getIntExtra(CART_COUNT, -1)?.let {
                    if (it != -1) {
                        updateCartCount(it)
                    }
                }
            }
        }
    }

    // Return from store login, whatever the result code. Only when a store session now exists is
    // the membership screen closed (if it is on top) and the profile and cart refetched; the
    // screen that needed the login is not reopened.
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (this::parentNavController.isInitialized) {
                if (appUtils.isStoreSessionExists(appPreferences)) {
                    if (getVisibleScreenRoute() == AppNav.ActivateMembershipScreen.route)
                        parentNavController.navigateUp()
                    DialogUtils.showProgress(this, "")
                    pharmacyHomeViewModel.getUserProfileInfo(true)
                    pharmacyViewModel.setCallCartApi()
                }
            }
        }

    // Same as loginLauncher, and afterwards opens the store account screen; navigateToAccount uses
    // it.
    private val loginLauncherForAccount =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (this::parentNavController.isInitialized) {
                if (appUtils.isStoreSessionExists(appPreferences)) {
                    if (getVisibleScreenRoute() == AppNav.ActivateMembershipScreen.route)
                        parentNavController.navigateUp()
                    DialogUtils.showProgress(this, "")
                    pharmacyHomeViewModel.getUserProfileInfo(true)
                    pharmacyViewModel.setCallCartApi()
                    navigateTo(AppNav.StoreAccountScreen)
                }
            }
        }

    // Return from the wallet login started by navigateBottomNavItemTo when no wallet session
    // exists.
    private val dashboardLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            invokeDashboardLoginResult(result)
        }

    // Only RESULT_OK does anything. The cart is refreshed even without a store session, but the
    // profile only with one. The "launch_type" extra then picks the tab: 1 opens Scan and Pay, 2
    // opens Loans, and 0, a missing extra (-1) or any other value opens Wallet.
    // navigateBottomNavItemTo checks the wallet session again at that point.
    private fun invokeDashboardLoginResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            if (this::parentNavController.isInitialized) {
                if (appUtils.isStoreSessionExists(appPreferences)) {
                    pharmacyHomeViewModel.getUserProfileInfo(true)
                }
                pharmacyViewModel.setCallCartApi()
            }
            val index = result.data?.getIntExtra("launch_type", -1)
            when (index) {
                TAB_WALLET -> navigateBottomNavItemTo(DashboardBottomNav.Wallet)
                TAB_SCAN_AND_PAY -> navigateBottomNavItemTo(DashboardBottomNav.ScanAndPay)
                TAB_LOANS -> navigateBottomNavItemTo(DashboardBottomNav.Loans)
                else -> navigateBottomNavItemTo(destination = DashboardBottomNav.Wallet)
            }
        }
    }

    // Public so that the mPIN flow can start it; a successful result opens the stocks web page.
    val mPinLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                navigateToStocks()
            }
        }

    // Result of the SMS user-consent dialog. The first run of digits in the message becomes the
    // OTP, for example "Your code 482913 is valid" gives "482913"; a cancelled dialog is ignored.
    private val startSmsIntent =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let { data ->
                    data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { otpResponse ->
                        onOtpReceived(otpResponse.getFirstNumericOccurrence(), isTempPassword = false)
                    }
                }
            }
        }

    // Same consent result for a temporary password: the first space-separated word made only of
    // letters and digits and holding at least one of each is taken.
    private val startTempSmsIntent =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let { data ->
                    data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { otpResponse ->
                        onOtpReceived(otpResponse.getFirstTempPassOccurrence(), isTempPassword = true)
                    }
                }
            }
        }

    // The first back press only warns; a second one within four seconds exits the app.
    fun exitAppCallback() {
        // A second press while the flag is still set sends the exit broadcast.
        if (isDoubleBackPressed) {
            sendExitBroadCast()
        }
        isDoubleBackPressed = true
        val toast = Toast.makeText(
            this,
            resources.getString(R.string.press_back_again_to_exit_message),
            Toast.LENGTH_SHORT
        )
        doubleBackToast = toast
        toast.show()
        // Every press posts a new reset on the main looper; the field keeps the most recent
        // runnable.
        val handler = Handler(Looper.getMainLooper())
        sHandler = handler
        val runnable = Runnable { isDoubleBackPressed = false }
        sRunnable = runnable
        handler.postDelayed(runnable, 4000L)
    }

    // Plain accessors for state that the Compose screens keep on the activity, so it outlives the
    // screens themselves.
    fun getFilterByOrder() = orderFilterBy
    fun getFilterSearchQueryOrder() = orderFilterSearchQuery
    fun getSubCategoryScreenBackStack() = subCategoryScreenBackStack
    fun getShouldNavigateToRaltevoPlusFlow() = shouldNavigateToRaltevoPlusFlow

    fun setFilterByOrder(filterBy: String) {
        this.orderFilterBy = filterBy
    }

    fun setShouldNavigateToRaltevoPlusFlow(shouldNavigateToRaltevoPlusFlow: Boolean) {
        this.shouldNavigateToRaltevoPlusFlow = shouldNavigateToRaltevoPlusFlow
    }

    fun setFilterSearchQueryOrder(filterSearchQuery: String) {
        this.orderFilterSearchQuery = filterSearchQuery
    }

    @OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
    @ExperimentalGetImage
    override fun onCreate(savedInstanceState: Bundle?) {
        // The content is set first, then preferences are adjusted, observers attached and the
        // config requested; routing of the intent waits for the initialize event below.
        super.onCreate(savedInstanceState)
        BaseActivity.setStatusBarColor(this, false, R.color.store_status_bar_color)
        setContent {
            val coroutineScope = rememberCoroutineScope()

            // The sheet state is created inside composition and published through
            // modalBottomSheetState for the screens that show their sheet here.
            val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            modalBottomSheetState = state
            // Whenever the sheet becomes hidden, by swipe, scrim tap or closeBottomSheet, all
            // three flags go back to false, so setting one to true later changes its value and
            // restarts its effect.
            LaunchedEffect(state) {
                snapshotFlow { state.isVisible }.collect { isVisible ->
                    if (!isVisible) {
                        showKycBottomSheet.value = false
                        showUpiEnabledSuccessBottomSheet.value = false
                        showDownloadStocksAppSheet.value = false
                    }
                }
            }
            // hide() suspends, so it is launched in the composition's coroutine scope.
            val closeBottomSheet: () -> Unit = { coroutineScope.launch { state.hide() } }

            // Each effect is keyed on its flag, so it runs only when the value changes; only a
            // change to true opens the sheet.
            LaunchedEffect(showKycBottomSheet.value) {
                if (showKycBottomSheet.value) state.show()
            }
            LaunchedEffect(showUpiEnabledSuccessBottomSheet.value) {
                if (showUpiEnabledSuccessBottomSheet.value) state.show()
            }
            LaunchedEffect(showDownloadStocksAppSheet.value) {
                if (showDownloadStocksAppSheet.value) state.show()
            }

            MaterialTheme(colors = getStoreColors()) {
                // The sheet shows the KYC, UPI success or stocks download content, whichever flag
                // is set, over the main screen.
                ModalSheetHost(state, this@DashboardActivity, closeBottomSheet).Content()
                // The scratch card fetched for the user shows over it; scratching it claims the card.
                val scratchCard = pharmacyHomeViewModel.scratchCardRewardData
                // scratchCardRewardData is Compose state, so a non-null value shows the dialog and
                // clearing it on dismiss removes it.
                if (scratchCard.value != null) Dialog(onDismissRequest = { scratchCard.value = null }) {
                    ScratchCardDialog(this@DashboardActivity, scratchCard, pharmacyHomeViewModel::claimScratchCard)
                }
            }
        }

        // Each creation of the activity removes "key_is_dof_user" and resets "wallet_kyc_clicked"
        // to false.
        appUtils.userPreferences.appPreferences.removePreferences("key_is_dof_user")
        appUtils.userPreferences.putBooleanInUserPreference("wallet_kyc_clicked", false)
        initObservers()
        // The store's config (cancel reasons, accepted prescription files ...) that its screens read.
        pharmacyViewModel.getStoreConfig()
        // The CleverTap account may be null, in which case no in-app button listener is set.
        cleverTapDefaultInstance = CleverTapHelper.getCtDefaultAccount(this, ndkUtils)
        cleverTapDefaultInstance?.setInAppNotificationButtonListener(this)
        // handleBundleData runs only when getContentIfNotHandled gives non-null content, so the
        // intent is routed once per initialize event.
        pharmacyViewModel.initialize.observe(this) {
            if (it.getContentIfNotHandled() != null) {
                handleBundleData()
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @ExperimentalGetImage
    @Composable
    private fun ParentNavigationHost() {
        // rememberNavController keeps the same controller across recompositions, so these
        // assignments repeat with the same objects.
        parentNavController = rememberNavController()
        childNavController = rememberNavController()
        val context = LocalContext.current
        val upClick = { parentNavController.navigateUp() }
        val keyboard = LocalSoftwareKeyboardController.current
        // The NavGraphBuilders and its NavigationUtils are remembered, so they are built once per
        // composition of this host. Each callback forwards to the activity: up to navigateUp,
        // loading to DialogUtils, navTo to navigateTo.
        val navGraphBuilder =
            remember {
                NavGraphBuilders(
                    object :
                        NavigationUtils {

                        override fun up() {
                            upClick()
                        }

                        override fun showLoading() {
                            DialogUtils.showProgress(this@DashboardActivity, "")
                        }

                        override fun hideLoading() {
                            DialogUtils.dismissProgress()
                        }

                        override fun navTo(
                            destination: AppNav,
                            vararg args: Pair<String, Any?>,
                            popToStore: Boolean,
                            isInclusive: Boolean
                        ) {
                            navigateTo(
                                destination,
                                *args,
                                popToStore = popToStore,
                                isInclusive = isInclusive
                            )
                        }

                    })
            }
        // Published so that code outside this composable can reach the graph builders.
        navGraphBuilders = navGraphBuilder

        parentNavController.apply {
            // Dashboard is the start destination; popToStore and popBackToStore pop back to it
            // through graph.startDestinationId.
            NavHost(this, AppNav.Dashboard.route) {

                navHostContent(
                    navGraphBuilder = navGraphBuilder,
                    context = this@DashboardActivity,
                    lContext = context,
                    keyBoard = keyboard,
                    upClick = upClick
                )
            }
        }
    }

    /**
     * Registers every destination of the app graph on this NavHost.
     */
    @ExperimentalGetImage
    private fun NavGraphBuilder.navHostContent(
        navGraphBuilder: NavGraphBuilders,
        context: DashboardActivity,
        lContext: Context,
        keyBoard: SoftwareKeyboardController?,
        upClick: () -> Boolean
    ) {
        // A new Ref.ObjectRef is handed to ParentNavigationHostBuilder on every call, and the up
        // lambda discards navigateUp's Boolean.
        ParentNavigationHostBuilder(
            navGraphBuilder, context, lContext, Ref.ObjectRef(), keyBoard
        ) { upClick() }.invoke(this)
    }

    // The companion flag lets one new intent be skipped; it is set back to true right after, so
    // the next intent is routed again.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (shouldHandleIntent) handleBundleData()
        shouldHandleIntent = true
    }

    // Every resume checks again for a required app update.
    override fun onResume() {
        super.onResume()
        checkForceUpdate()
    }

    // The CleverTap button payload, which may be null, goes to the analytics helper together with
    // the app utilities it needs to act on it.
    override fun onInAppButtonClick(payload: HashMap<String, String>?) {
        analyticsHelper.ctOnBannerClickListener(
            this, payload, appUtils, appPreferences, analyticsHelper, retrofitUtils
        )
    }

    // Without extras nothing happens. "page_number" defaults to TAB_WALLET (0) and the action URL
    // to empty. For example, extras with page_number 25 open the cart, and a bundle with no
    // page_number opens the Wallet tab and starts the home-screen performance trace.
    private fun handleBundleData() {
        intent?.extras?.also {
            pageNumber = it.getInt("page_number", TAB_WALLET)
            deeplinkUrl = it.getString("store-action-url", "")
            if (pageNumber == TAB_WALLET) {
                FirebasePerfUtils.start(FirebasePerfUtils.TracePath.HOME_SCREEN)
            }
            launchScreen(it, pageNumber)
        }

    }

    // Only on Android 9 (API 28) is the saved state measured and logged. Above 500 KB it is
    // cleared, so nothing is kept for restoration; for example 620,000 bytes gives 620.0 and is
    // cleared, while 480,000 bytes gives 480.0 and is kept.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            val params = HashMap<String, Any>()
            params["bundle_size"] = bundleSizeInKilobytes(outState)
            if (bundleSizeInKilobytes(outState) > 500.0) {
                analyticsHelper.trackFirebase("bundle_size_more_than_500", params)
                outState.clear()
            } else {
                analyticsHelper.trackFirebase("bundle_size_less_than_500", params)
            }
        }
    }

    // Writes the bundle into a fresh Parcel, reads the byte count and recycles the parcel before
    // returning. The count is divided by 1000, not 1024, so 512,300 bytes gives 512.3.
    private fun bundleSizeInKilobytes(bundle: Bundle): Double {
        val parcel = Parcel.obtain()
        parcel.writeBundle(bundle)  // Write bundle data to the Parcel
        val dataSizeBytes = parcel.dataSize()  // Get the data size in bytes
        parcel.recycle()  // Recycle the Parcel object
        return dataSizeBytes.toDouble() / 1000
    }

    // With a store session, the cached profile JSON is used when present; otherwise the profile is
    // fetched, and a null result does nothing. Without a session, the user goes to login.
    private fun checkAndNavigateToReferAndEarn() {
        if (appUtils.isStoreSessionExists(appPreferences)) {
            val profileResponse =
                appPreferences.getStringFromOtherPreference("key_pharmacy_profile_response")
            if (profileResponse == null) {
                pharmacyHomeViewModel.getUserProfileInfo {
                    if (it != null) {
                        navigateToReferAndEarn(it)
                    }
                }
            } else {
                navigateToReferAndEarn(Gson().fromJson(profileResponse, PharmacyProfileResponse::class.java))
            }
        } else {
            navigateUserForLogin(loginLauncher)
        }
    }

    // A profile without a name first opens MyAccount with the profile as JSON; otherwise
    // refer-and-earn opens after another session check.
    private fun navigateToReferAndEarn(profileResponse: PharmacyProfileResponse) {
        if (profileResponse.hasName())
            checkStoreSessionNavigate(AppNav.ReferAndEarnScreen)
        else
            AppNav.MyAccount.navigate(
                this,
                false,
                Gson().toJson(profileResponse)
            )
    }

    // All observers are tied to this activity's lifecycle, so events are delivered only while it
    // is at least started.
    private fun initObservers() {
        pharmacyViewModel.event.observe(this) {
            when (it) {
                is PharmacyAddressEvent.HandleConfigSuccess -> {
                    // The config is kept in memory and as JSON. When homePageCacheTtl is present,
                    // it sets the cache timeout of both discovery repositories; otherwise they
                    // keep their current value.
                    setConfigResponse(it.configResponseSuccess)
                    val response = Gson().toJson(it.configResponseSuccess)
                    appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                        "key_store_config_response",
                        response
                    )
                    it.configResponseSuccess?.homePageCacheTtl?.let { cacheTtlTime ->
                        discoveryProductsRepository.setTimeoutInSeconds(cacheTtlTime.toInt())
                        discoveryHomePageRepository.setTimeoutInSeconds(cacheTtlTime.toInt())
                    }
                }
                else -> {}
            }
        }


        pharmacyHomeViewModel.userProfileResponseEvent.observe(this) {
            when (it) {
                is PharmacyHomeEvent.OnProfileResponseSuccess -> {
                    DialogUtils.dismissProgress()
                    // The scratch card is not fetched here when the intent itself asks for a
                    // scratch card (codes 30 or 36), because launchScreen fetches it as a deep
                    // link.
                    val fetchedPageNumber = intent?.getIntExtra("page_number", 0)
                    val showScratchCard =
                        it.data.isScratchCardEnabled && fetchedPageNumber != NAV_SCRATCH_CARD && fetchedPageNumber != NAV_REFERRAL_SCRATCH_CARD
                    if (showScratchCard) {
                        getScratchCardData()
                    }
                    profileResponse = it.data
                    appPreferences.putStringInOtherPreference(
                        "key_pharmacy_profile_response",
                        Gson().toJson(profileResponse)
                    )
                    // The gender popup shows only when the profile asks for it; a null profile
                    // reads as false.
                    pharmacyHomeViewModel.isGenderPopupShow.value =
                        profileResponse?.showGenderBanner ?: false
                    // The flag is cleared before navigating so that later profile refreshes do not
                    // repeat the Raltevo Plus navigation. The launch source is also used only once.
                    if (shouldNavigateToRaltevoPlusFlow) {
                        shouldNavigateToRaltevoPlusFlow = false
                        if (profileResponse?.isRaltevoPlusMember == true) {
                            AppNav.RaltevoPlusActivated.navigate(
                                this@DashboardActivity,
                                profileResponse?.creditLimitExist == true,
                                navigateToRaltevoPlusLaunchFrom
                            )
                            navigateToRaltevoPlusLaunchFrom = ""
                        } else {
                            AppNav.ActivateMembershipScreen.navigate(
                                this@DashboardActivity,
                                profileResponse?.dpProductId ?: 0,
                                profileResponse?.defaultAddressId ?: 0L,
                                navigateToRaltevoPlusLaunchFrom
                            )
                            navigateToRaltevoPlusLaunchFrom = ""
                        }
                    }
                }
                else -> {}
            }
        }

        // Order details are fetched only by the return, cancel and partial pages of launchScreen,
        // so pageNumber tells which screen to open; other page numbers ignore the result.
        pharmacyOrderViewModel.event.observe(this) {
            when (it) {
                is PharmacyOrderEvent.OnOrderDetailsSuccess -> {
                    when (pageNumber) {
                        NAV_RETURN_ITEMS -> {
                            // The first action button whose actionUrl is "return_items", or null
                            // when there is none.
                            val actionButton =
                                it.orderDetailsResponse.actionButtonsV2
                                    .filter { it.actionUrl == "return_items" }
                                    .getOrNull(0)
                            launchReturnOrPartialOrder(
                                orderDetails = it.orderDetailsResponse,
                                isReturnFlow = true,
                                actionButton = actionButton
                            )
                        }

                        NAV_CANCEL_ITEMS -> onCancelItemClicked(it.orderDetailsResponse)
                        NAV_PARTIAL_ORDER_RECEIVED -> {
                            val actionButton =
                                it.orderDetailsResponse.actionButtonsV2
                                    .filter { it.actionUrl == "partial_order_received" }
                                    .getOrNull(0)
                            onPartialOrderReceivedItemClicked(
                                it.orderDetailsResponse,
                                actionButton = actionButton
                            )
                        }
                    }
                }

                is PharmacyOrderEvent.OnAddToCartSuccess -> {
                    navigateTo(AppNav.Cart)
                }

                else -> {}
            }
        }

        pharmacyHomeViewModel.event.observe(this) {
            when (it) {
                is PharmacyHomeEvent.OnScratchCardDataReceivedSuccess -> {
                    // A deep-linked card shows the dialog when assigned or claimed. A placed card
                    // opens its CTA action URL, if it has one, with an empty action type when none
                    // is set. Any other status is ignored.
                    if(it.isFromDeepLink){
                        when (it.scratchCardData.statusCardStatus) {
                            ScratchCardStatus.ASSIGNED.type, ScratchCardStatus.CLAIMED.type -> {
                                pharmacyHomeViewModel.scratchCardRewardData.value = it.scratchCardData
                            }
                            ScratchCardStatus.PLACED.type -> {
                                val buttonDetail = it.scratchCardData.ctaButtonDetails
                                buttonDetail?.let { buttonDetails ->
                                    openActionUrl(
                                        buttonDetails.actionType ?: "",
                                        buttonDetails.actionUrl,
                                        "",
                                        this@DashboardActivity,
                                        this@DashboardActivity.appUtils,
                                        this@DashboardActivity.appPreferences,
                                        analyticsHelper,
                                        retrofitUtils
                                    )
                                }
                            }
                            else -> {

                            }
                        }
                    }else {
                        // A card fetched with the profile shows the dialog only while assigned;
                        // once claimed, it shows as a banner instead.
                        when (it.scratchCardData.statusCardStatus) {
                            ScratchCardStatus.ASSIGNED.type -> {
                                pharmacyHomeViewModel.scratchCardRewardData.value = it.scratchCardData
                            }
                            ScratchCardStatus.CLAIMED.type -> {
                                setScratchCardBannerData(it.scratchCardData.scratchCardBanner)
                            }

                            else -> {

                            }
                        }
                    }
                }

                is PharmacyHomeEvent.OnScratchCardFailed -> {
                    // A failed fetch shows the message and drops the stored referral code, so
                    // NAV_REFERRAL_SCRATCH_CARD does nothing until a new code is saved.
                    DialogUtils.showBottomPopUp(this, it.errorMessage)
                    // clear the stored referral code
                    appPreferences.removePreferences("key_store_referral_code")
                }

                is PharmacyHomeEvent.OnScratchCardClaimSuccess -> {
                    // After a claim the card is fetched again, and the claimed status then sets
                    // the banner.
                    pharmacyViewModel.onScratchCardClaimed()
                    getScratchCardData()
                }

                else -> {}
            }
        }

        // The same store error handler serves the error streams of all three view models.
        val storeApiErrorHandler = { it: ErrorEvent ->
            handleStoreApiError(
                it, this, appUtils, appPreferences, retrofitUtils
            )
        }
        pharmacyViewModel.errorEvent.observe(this) { storeApiErrorHandler(it) }
        pharmacyHomeViewModel.errorEvent.observe(
            this
        ) { storeApiErrorHandler(it) }
        pharmacyOrderViewModel.errorEvent.observe(
            this
        ) { storeApiErrorHandler(it) }
    }

    // With a null launcher, onboarding starts with no result callback, so nothing is refreshed on
    // return. The launch source preference is written first unless the call comes from Raltevo
    // Plus.
    fun navigateUserForLogin(
        loginLauncher: ActivityResultLauncher<Intent>?=null,
        isStoreLogin: Boolean = true,
        reAuthentication: Boolean = false,
        isFromRaltevoPlus: Boolean = false
    ) {
        // The launch source is written before onboarding starts, whichever launcher is used; the
        // Raltevo Plus activation has written its own source already.
        if (!isFromRaltevoPlus) appPreferences.putStringInOtherPreference(
            "pharmacy_login_launch_source", StoreScreenLaunchSource.STORE_LOGIN.type
        )
        val intent = Intent(mActivity, OnBoardingActivity::class.java)
        intent.putExtra("is_pharmacy_login", isStoreLogin)
        intent.putExtra("store_re_uthentication", reAuthentication)
        if(loginLauncher == null) startActivity(intent)
        else
        loginLauncher.launch(intent)
    }

    // Loans needs no wallet session. Wallet and Scan and Pay open only with one; Scan and Pay also
    // shows the KYC sheet when full KYC is needed, and otherwise goes through device binding.
    fun navigateBottomNavItemTo(
        destination: DashboardNav
    ) {
        val isScanOrWallet =
            destination == DashboardBottomNav.ScanAndPay || destination == DashboardBottomNav.Wallet
        if (!isScanOrWallet || appUtils.isRaltevoSessionExists()) {
            when (destination) {
                is DashboardBottomNav.Wallet -> {
                    analyticsHelper.trackEvents("store_footer_services")
                    navigateBottomToDestination(destination)
                }

                is DashboardBottomNav.ScanAndPay -> {
                    if (isFullKycNeeded(userPreferences)) {
                        showKycBottomSheet.value = true
                    } else {
                        checkWalletSessionNavigate(
                            AppNav.DeviceBindingScreen,
                            "destination" to AppNav.ScanAndPayScreen.route
                        )
                    }
                }

                else -> {
                    navigateBottomToDestination(destination)
                }
            }
            return
        }
        // Without a wallet session, log in first and remember which tab to open afterwards
        OnBoardingActivity.launchTabType = when (destination) {
            is DashboardBottomNav.Wallet -> 0
            is DashboardBottomNav.ScanAndPay -> 1
            is DashboardBottomNav.Loans -> 2
        }
        dashboardLoginLauncher.launch(Intent(this, OnBoardingActivity::class.java))
    }

    // With a store session, the destination opens; without one, the user goes to login, whose
    // callback refreshes the profile and cart but does not reopen this destination.
    fun checkStoreSessionNavigate(
        destination: AppNav, vararg args: Pair<String, Any?>, popToStore: Boolean = false
    ) {
        if (appUtils.isStoreSessionExists(appPreferences)) {
            navigateTo(destination, *args, popToStore = popToStore)
        } else {
            navigateUserForLogin(loginLauncher)
        }
    }

    // Same session check, running a block instead of a single navigation.
    private fun checkStoreSessionNavigate(onSuccess: () -> Unit) {
        if (appUtils.isStoreSessionExists(appPreferences)) {
            onSuccess()
        } else {
            navigateUserForLogin(loginLauncher)
        }
    }

    // Opens the stocks URL in WebViewActivity without a toolbar, titled with the app name.
    private fun navigateToStocks() {
        this.startActivity(
            Intent(this@DashboardActivity, WebViewActivity::class.java).also {
                it.putExtra("web_view_url", getString(R.string.raltevo_stock_url))
                it.putExtra("web_view_screen_title", getString(R.string.app_name))
                it.putExtra("key_is_no_tool_bar", true)
            })
    }

    // Opens the partial-receipt screen with the order item, address and action button; a null
    // order does nothing, and the return-flow flag is false.
    private fun onPartialOrderReceivedItemClicked(
        orderDetails: OrderDetailResponse?, actionButton: OrderDetailResponse.ActionButtons?
    ) {
        orderDetails?.let {
            val deliveryAddress = it.deliveryAddress
            AppNav.ReturnOrPartialOrder.navigate(
                this, it.orderItemId, it.smallImageUrl, it.rxRequired == true, it.name, it.size, it.quantity.toString(), it.sellingPriceDisplay, deliveryAddress?.line1Address(), deliveryAddress?.pincode?.toString(), deliveryAddress?.mobile, it.sapCode, false, actionButton
            )
        }
    }

    // Same screen as the partial-receipt path, with an explicit return-flow flag and the order's
    // return-type message.
    private fun launchReturnOrPartialOrder(
        orderDetails: OrderDetailResponse?,
        isReturnFlow: Boolean,
        actionButton: OrderDetailResponse.ActionButtons?
    ) {
        orderDetails?.let {
            val deliveryAddress = it.deliveryAddress
            AppNav.ReturnOrPartialOrder.navigate(
                this, it.orderItemId, it.smallImageUrl, it.rxRequired == true, it.name, it.size, it.quantity.toString(), it.sellingPriceDisplay, deliveryAddress?.line1Address(), deliveryAddress?.pincode?.toString(), deliveryAddress?.mobile, it.sapCode, isReturnFlow, actionButton, it.returnTypeMsg
            )
        }
    }

    // Opens cancellation with the order UUID from the nested details (null when they are absent)
    // and the item fields.
    private fun onCancelItemClicked(orderDetailsResponse: OrderDetailResponse) {
        val orderDetails = orderDetailsResponse.orderDetails
        AppNav.CancelOrder.navigate(
            this, orderDetails?.orderUuid, orderDetailsResponse.orderItemId, orderDetailsResponse.smallImageUrl, orderDetailsResponse.rxRequired == true, orderDetailsResponse.name, orderDetailsResponse.size, orderDetailsResponse.quantity.toString(), orderDetailsResponse.sellingPriceDisplay
        )
    }

    // The observer launches the temp-password consent when the pair's second value is true, and
    // the OTP consent otherwise. It must be set up before launchSmsIntent, or the posted intent
    // has no observer to launch it.
    fun initiateReadSMS() {
        baseSmsReceiverViewModel.launchIntent.observe(this) { pair ->
            pair?.let {
                try {
                    if (it.second) startTempSmsIntent.launch(it.first)
                    else startSmsIntent.launch(it.first)
                } catch (ae: ActivityNotFoundException) {
                    LogUtils.error(TAG, ae.message)
                }
            }
        }
    }

    // A timed-out retrieval unregisters the receiver, so a new registerSMSReceiver call is needed
    // to listen again.
    override fun onOtpTimeout(isTemp: Boolean) {
        unregisterSMSReceiver()
    }

    fun getOtpUpdated(): MutableState<String> {
        return otpUpdated
    }

    // The intent goes through the view model rather than being launched here, so the launch
    // happens in the lifecycle-aware observer of initiateReadSMS.
    fun launchSmsIntent(
        intent: Intent, isTemp: Boolean = false
    ) {
        baseSmsReceiverViewModel.setLaunchIntent(intent, isTemp)
    }

    // Unregistering first keeps one receiver at a time. Consent starts with a null sender, so a
    // message from any sender can be offered. The broadcast is limited to senders holding
    // SmsRetriever.SEND_PERMISSION.
    fun registerSMSReceiver() {
        unregisterSMSReceiver()
        startSmsRetriever(this)
        smsReceiver = SmsReceiver(this, SmsIntentLauncher(this))
        registerRaltevoReceiver(
            smsReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION
        )
    }

    // Unregistering a receiver that is not registered throws IllegalArgumentException; it is
    // logged and smsReceiver keeps its value.
    fun unregisterSMSReceiver() {
        try {
            unregisterReceiver(smsReceiver)
            smsReceiver = null
        } catch (ie: IllegalArgumentException) {
            LogUtils.error("TAG", ie.toString(), ie)
        }
    }

    // Only the flag is logged, never the code. The receiver is removed first, and only a
    // six-character code updates the state: "482913" is accepted, "48291" is dropped.
    private fun onOtpReceived(otp: String, isTempPassword: Boolean) {
        LogUtils.info(TAG, "$isTempPassword")
        try {
            unregisterSMSReceiver()
            if (otp.isNotEmpty() && otp.length == 6) {
                otpUpdated.value = otp
            }
        } catch (ie: Exception) {
            LogUtils.error(TAG, ie.toString(), ie)
        }
    }

    // With a store session, the profile is refreshed and the observer then opens the activated or
    // activation screen. Without one, the activation screen opens at once with zero ids and the
    // source, or empty when null.
    fun launchRaltevoPlus(launchFrom: String? = "") {
        navigateToRaltevoPlusLaunchFrom = launchFrom
        if (appUtils.isStoreSessionExists(appPreferences)) {
            shouldNavigateToRaltevoPlusFlow = true
            pharmacyHomeViewModel.getUserProfileInfo(true)
        } else {
            AppNav.ActivateMembershipScreen.navigate(
                this, 0, 0L, launchFrom ?: ""
            )
        }
    }

    // Refreshes the profile only when a store session exists; otherwise it does nothing.
    fun getUserProfileInfo() {
        if (appUtils.isStoreSessionExists(appPreferences)) {
            pharmacyHomeViewModel.getUserProfileInfo(true)
        }
    }

    // A non-empty value is removed from the intent once read, so a second call returns null; an
    // empty value also returns null and stays in the intent.
    fun getStringParamFromIntent(key: String): String? {
        var stringExtra = intent.getStringExtra(key)
        if (stringExtra.isNullOrEmpty()) {
            stringExtra = null
        } else {
            intent.removeExtra(key)
        }
        return stringExtra
    }

    // When getStoreWebIntent gives an intent, it starts with a result. Otherwise the parent stack
    // goes back to the dashboard and, unless Wallet is already the current tab, Wallet is
    // selected.
    private fun executeWebIntent(link: String) {
        val intent = getStoreWebIntent(link)
        if (intent != null) webResultContract.launch(intent)
        else {
            if (this::parentNavController.isInitialized) {
                if (parentNavController.currentDestination?.route != AppNav.Dashboard.route) {
                    parentNavController.popBackStack(
                        parentNavController.graph.startDestinationId, false
                    )
                }
            }
            if (this::childNavController.isInitialized) {
                if (childNavController.currentDestination?.route != DashboardBottomNav.Wallet.route) navigateBottomNavItemTo(
                    DashboardBottomNav.Wallet
                )
            }
        }
    }

    // Same as checkStoreSessionNavigate but checks the wallet session; login still goes through
    // the store loginLauncher.
    fun checkWalletSessionNavigate(
        destination: AppNav, vararg args: Pair<String, Any?>, popToStore: Boolean = false
    ) {
        if (appUtils.isRaltevoSessionExists()) {
            navigateTo(destination, *args, popToStore = popToStore)
        } else {
            navigateUserForLogin(loginLauncher)
        }
    }

    // Same wallet check, running a block instead of a single navigation.
    fun checkWalletSessionNavigate(block: () -> Unit) {
        if (appUtils.isRaltevoSessionExists()) {
            block()
        } else {
            navigateUserForLogin(loginLauncher)
        }
    }

    // String extras default to empty, and a page code with no branch does nothing. For example,
    // page 9 with order_id "1200" opens the order details for "1200" after a store-session check.
    // The recharge branches read their extras from the activity intent, not from this bundle.
    fun launchScreen(bundle: Bundle, pageNumber: Int? = 0) {
        val slug = bundle.getString("key_slug", "")
        val contentType = bundle.getString("content_type", "")
        val orderId = bundle.getString("order_id", "")
        val orderUuid = bundle.getString("order_uuid", "")
        val searchString = bundle.getString("search_string", "")
        val errorCode = bundle.getString("error_code", "")
        when (pageNumber) {
            // Wallet goes straight to the tab method, which does its own wallet-session check.
            TAB_WALLET -> navigateBottomNavItemTo(DashboardBottomNav.Wallet)

            TAB_SCAN_AND_PAY -> checkWalletSessionNavigate {
                navigateBottomNavItemTo(DashboardBottomNav.ScanAndPay)
            }

            TAB_LOANS -> checkWalletSessionNavigate {
                navigateBottomNavItemTo(DashboardBottomNav.Loans)
            }

            // Three page codes share the same Raltevo Plus entry, with an empty launch source.
            NAV_DP_MEMBERSHIP, NAV_DP_ONBOARDING, NAV_RALTEVO_PLUS -> {
                launchRaltevoPlus()
            }

            NAV_STORE_CASH_BACK -> {
                checkStoreSessionNavigate(AppNav.RaltevoCash)
            }

            NAV_CART -> navigateTo(AppNav.Cart)

            NAV_REFER_EARN -> checkAndNavigateToReferAndEarn()

            NAV_STORE_HOME_VIA_LOGIN -> {
                // The dashboard is open already: the user stays on its home (Wallet, as page 0).
                checkStoreSessionNavigate { navigateBottomNavItemTo(DashboardBottomNav.Wallet) }
            }

            NAV_MY_ADDRESS -> checkStoreSessionNavigate(AppNav.MyAddress)

            NAV_EDIT_PROFILE -> checkStoreSessionNavigate(
                AppNav.MyAccount,
                "pop_back_to_store" to false, "store_profile_response" to "",
            )

            NAV_UPLOAD_PRESCRIPTIONS -> checkStoreSessionNavigate(
                AppNav.MyPrescription,
                "launch_from" to StoreScreenLaunchSource.MY_ACCOUNT.type
            )

            NAV_MY_PRESCRIPTIONS -> checkStoreSessionNavigate(
                AppNav.MyPrescription,
                "launch_from" to StoreScreenLaunchSource.MY_ACCOUNT.type,
                "my_upload_prescriptions_view_pager_index" to 1
            )

            NAV_ORDER -> checkStoreSessionNavigate(
                AppNav.MyOrders,
                "launch_type" to "pharmacy_order",
                "order_id" to ""
            )

            NAV_ORDER_DETAILS -> {
                checkStoreSessionNavigate(
                    AppNav.OrderDetailsScreenFlow,
                    "launch_type" to "pharmacy_order",
                    "order_id" to orderId
                )
            }

            NAV_QUOTATIONS -> checkStoreSessionNavigate(
                AppNav.MyOrders,
                "launch_type" to "pharmacy_quotation_order",
                "order_id" to ""
            )

            NAV_QUOTATION_DETAILS -> {
                checkStoreSessionNavigate(
                    AppNav.OrderDetailsScreenFlow,
                    "launch_type" to "pharmacy_quotation_order",
                    "order_uuid" to orderUuid
                )
            }

            NAV_PROMOTION -> {
                // Promotions need a numeric slug: "42" opens promotion 42, while "spring" or an
                // empty slug does nothing.
                slug?.toIntOrNull()?.let {
                    navigateTo(AppNav.Promotion, "key_slug" to it)
                }
            }

            NAV_CATEGORIES_LISTING -> {
                slug?.let {
                    navigateTo(AppNav.CategoryListing, "key_slug" to it)
                }
            }

            // openPdp opens the product page from the slug alone, with an empty response object.
            NAV_PRODUCT -> openPdp(slug)

            NAV_DEEP_LINK -> {
                executeWebIntent(deeplinkUrl)
            }

            NAV_CONTENT -> {
                contentType?.let {
                    checkStoreSessionNavigate(
                        AppNav.StoreStaticPageScreen,
                        "content_type" to contentType
                    )
                }
            }

            // The Wallet tab is selected first, so that the profile screen opens on top of it.
            NAV_PROFILE -> {
                navigateBottomNavItemTo(DashboardBottomNav.Wallet)
                navigateTo(AppNav.Profile)
            }

            NAV_SEARCH -> navigateTo(AppNav.Search)

            NAV_SEARCH_RESULT -> navigateTo(
                AppNav.SearchResult,
                "search_string" to (searchString ?: ""),
                "search_initiate_from" to SearchInitiateFrom.OTHERS
            )

            // A deep-linked scratch card is fetched only after a store-session check, and its
            // status decides whether the dialog or the action URL opens.
            NAV_SCRATCH_CARD -> checkStoreSessionNavigate {
                getScratchCardData(true)
            }

            NAV_REFERRAL_SCRATCH_CARD -> {
                // Without a stored referral code this page does nothing, not even a login prompt.
                val referralCode = appPreferences.getStringFromOtherPreference("key_store_referral_code")
                if (!referralCode.isNullOrEmpty()) {
                    checkStoreSessionNavigate {
                        getScratchCardData(true, referralCode)
                    }
                }
            }

            NAV_BUY_AGAIN -> checkStoreSessionNavigate {
                // Stored preference values win when both are above zero and are removed after use.
                // Otherwise the bundle's product_id and product_qty are sent, defaulting to 0.
                if (appPreferences.getIntFromOtherPreference("product_id") > 0 &&
                    appPreferences.getIntFromOtherPreference("product_qty") > 0
                ) {
                    onBuyAgainItemClicked(
                        appPreferences.getIntFromOtherPreference("product_id"),
                        appPreferences.getIntFromOtherPreference("product_qty")
                    )
                    appPreferences.removePreferences("product_id")
                    appPreferences.removePreferences("product_qty")
                } else {
                    onBuyAgainItemClicked(bundle.getInt("product_id", 0), bundle.getInt("product_qty", 0))
                }
            }

            NAV_RETURN_ITEMS -> checkStoreSessionNavigate {
                // Order JSON stored in preferences opens the return screen at once and is then
                // removed. Otherwise the bundle's integer order_id is fetched, and the observer
                // opens the screen when the details arrive.
                val orderDetails = appPreferences.getStringFromOtherPreference("order_details")
                if (!orderDetails.isNullOrEmpty()) {
                    val response = Gson().fromJson(orderDetails, OrderDetailResponse::class.java)
                    val actionButton = Gson().fromJson(
                        appPreferences.getStringFromOtherPreference("action_button"),
                        OrderDetailResponse.ActionButtons::class.java
                    )
                    launchReturnOrPartialOrder(response, true, actionButton)
                    appPreferences.removePreferences("order_details")
                    appPreferences.removePreferences("action_button")
                } else {
                    productOrderId = bundle.getInt("order_id", 0)
                    if (productOrderId > 0) {
                        pharmacyOrderViewModel.getOrderHistoryDetails(productOrderId)
                    }
                }
            }

            NAV_PARTIAL_ORDER_RECEIVED -> checkStoreSessionNavigate {
                // Same as the return page, with the return-flow flag set to false.
                val orderDetails = appPreferences.getStringFromOtherPreference("order_details")
                if (!orderDetails.isNullOrEmpty()) {
                    val response = Gson().fromJson(orderDetails, OrderDetailResponse::class.java)
                    val actionButton = Gson().fromJson(
                        appPreferences.getStringFromOtherPreference("action_button"),
                        OrderDetailResponse.ActionButtons::class.java
                    )
                    launchReturnOrPartialOrder(response, false, actionButton)
                    appPreferences.removePreferences("order_details")
                    appPreferences.removePreferences("action_button")
                } else {
                    productOrderId = bundle.getInt("order_id", 0)
                    if (productOrderId > 0) {
                        pharmacyOrderViewModel.getOrderHistoryDetails(productOrderId)
                    }
                }
            }

            NAV_CANCEL_ITEMS -> checkStoreSessionNavigate {
                // Same stored-or-fetched pattern for cancellation; only the order JSON is stored
                // and removed.
                val orderDetails = appPreferences.getStringFromOtherPreference("order_details")
                if (!orderDetails.isNullOrEmpty()) {
                    val response = Gson().fromJson(orderDetails, OrderDetailResponse::class.java)
                    onCancelItemClicked(response)
                    appPreferences.removePreferences("order_details")
                } else {
                    productOrderId = bundle.getInt("order_id", 0)
                    if (productOrderId > 0) {
                        pharmacyOrderViewModel.getOrderHistoryDetails(productOrderId)
                    }
                }
            }

            NAV_WISHLIST -> checkStoreSessionNavigate {
                navigateTo(AppNav.Wishlist)
            }

            // Recharge pages pass the activity intent's "key_recharge_type", or empty when absent,
            // to the wallet screen.
            NAV_BILL_PAYMENT -> checkWalletSessionNavigate(
                AppNav.BillPaymentScreen,
                "key_recharge_type" to (intent.getStringExtra("key_recharge_type") ?: "")
            )

            NAV_MOBILE_OR_DATA_CARD_RECHARGE -> checkWalletSessionNavigate(
                AppNav.RechargeLandingScreen,
                "key_recharge_type" to (intent.getStringExtra("key_recharge_type") ?: "")
            )

            NAV_OTHER_RECHARGE -> checkWalletSessionNavigate(
                AppNav.OperatorListScreen,
                "key_recharge_type" to (intent.getStringExtra("key_recharge_type") ?: "")
            )

            // A fixed provider description is URL-encoded. URLEncoder turns spaces into '+', which
            // navigateTo then rewrites, so "Loan Agreement No" reaches the route as
            // "Loan%20Agreement%20No".
            NAV_DHNAI_LOAN_REPAYMENT -> checkWalletSessionNavigate(
                AppNav.RechargeFetchBillScreen,
                "key_provider" to URLEncoder.encode(
                    "{\"id\": 742,\"operatorId\": \"EUR:INDI00000NAT2P\",\"operatorName\": \"Sample Finance Co\",\"mode\": \"LOAN_REPAYMENT\",\"minAmount\": null,\"maxAmount\": null,\"location\": [],\"additionalFieldInfo\": [{\"fieldCode\": \"INDI00000NAT2P_1\",\"fieldName\": \"Loan Agreement No\",\"required\": true,\"dataType\": \"string\",\"minLength\": 8,\"maxLength\": 20,\"placeHolder\": \"Enter Loan Agreement No\",\"fieldType\": null,\"regex\": null,\"errorMessage\": null}],\"rechargeType\": null,\"billFetch\": true,\"imageUrl\": null}",
                    Charsets.UTF_8.name()
                ),
                "key_recharge_type" to "LOAN_REPAYMENT"
            )

            // Credit settings and statement download open the same credit screen with different
            // launch types.
            NAV_CREDIT_SETTING -> checkWalletSessionNavigate(
                AppNav.Credit,
                "launch_type" to CreditLaunchType.SETTINGS
            )

            NAV_LOAN_STATEMENT_DOWNLOAD -> checkWalletSessionNavigate(
                AppNav.Credit,
                "launch_type" to CreditLaunchType.STATEMENT
            )

            NAV_GPRC_RECHARGE -> checkWalletSessionNavigate(
                AppNav.RechargeFetchBillScreen,
                "key_recharge_type" to (intent.getStringExtra("key_recharge_type") ?: "")
            )

            NAV_TRANSFER_TO_BANK -> checkWalletSessionNavigate(AppNav.TransferToBank)

            NAV_TRANSFER_MONEY_TILES -> checkWalletSessionNavigate(AppNav.TransferMoneyTilesScreen)

            NAV_TRANSFER_MONEY_W2W -> checkWalletSessionNavigate(AppNav.SendMoneyLandingScreen)

            NAV_ADD_BENEFICIARY -> checkWalletSessionNavigate(AppNav.AddBankAccount)

            NAV_MY_CARD -> {
                // The corporate-card flow opens the card pager at index 1; every other flow,
                // including none, opens index 0.
                val cardFlow = intent.getStringExtra("card_flow") ?: ""
                val cardPagerIndex =
                    if (cardFlow == CardScreenLaunchType.CARD_SCREEN_VIEW_CORPORATE_CARD.screenName) 1 else 0
                // The Wallet tab is selected unless it is already the visible route, so that the
                // card screen opens on top of it.
                if (getVisibleScreenRoute() != DashboardBottomNav.Wallet.route) {
                    navigateBottomNavItemTo(DashboardBottomNav.Wallet)
                }
                checkWalletSessionNavigate(
                    AppNav.MyCardLandingScreen,
                    "card_flow" to cardFlow,
                    "card_pager_index" to cardPagerIndex
                )
            }

            NAV_KYC_CONGRATULATION -> checkWalletSessionNavigate(AppNav.KycCongratulationScreen)

            NAV_ADD_MONEY -> checkWalletSessionNavigate {
                // A missing or empty amount is passed as null, with the last argument set to true.
                val amount = intent.getStringExtra("amount")
                AppNav.AddMoney.navigate(
                    this, "ADD_MONEY", null, amount, amount.isNullOrEmpty()
                )
            }

            NAV_ORDER_MEDICINE -> checkStoreSessionNavigate(AppNav.OrderMedicine)

            // The Wallet tab is selected before the wallet-session check, so it changes even when
            // login follows.
            NAV_WALLET_SETUP -> {
                navigateBottomNavItemTo(DashboardBottomNav.Wallet)
                checkWalletSessionNavigate(AppNav.WalletSetupScreen)
            }

            NAV_KYC_ONBOARDING -> {
                navigateBottomNavItemTo(DashboardBottomNav.Wallet)
                checkWalletSessionNavigate(AppNav.KycLandingScreen)
            }

            NAV_WALLET_STATEMENT -> checkWalletSessionNavigate(AppNav.GeneralWalletStatement)

            NAV_SET_TRANSACTION_LIMIT -> checkWalletSessionNavigate(AppNav.SetTransactionLimitScreen)

            // UPI destinations open through device binding, which receives the final route as
            // "destination".
            NAV_CREDIT_ON_UPI -> checkWalletSessionNavigate(
                AppNav.DeviceBindingScreen,
                "destination" to AppNav.CreditOnUpiScreen.route
            )

            NAV_SEND_TO_UPI -> checkWalletSessionNavigate(
                AppNav.DeviceBindingScreen,
                "destination" to AppNav.SendToUpiScreen.route
            )

            NAV_REQUEST_TO_UPI -> checkWalletSessionNavigate(
                AppNav.DeviceBindingScreen,
                "destination" to AppNav.RequestMoneyToUpi.route
            )

            NAV_UPI_INTENT_FLOW -> checkWalletSessionNavigate(
                AppNav.DeviceBindingScreen,
                "destination" to AppNav.UpiIntentFlowScreen.route
            )

            NAV_ENABLE_DISABLE -> checkWalletSessionNavigate {
                AppNav.Profile.navigate(this, "enable_disable_upi_deeplink")
            }

            NAV_BLOCK_UNBLOCK -> checkWalletSessionNavigate {
                // Without a SIM, a dialog is shown and the flow stops. Otherwise location
                // permission is requested, and LaunchScreenDeviceBindingLambda runs once it is
                // granted.
                if (!isSimAvailable(this)) {
                    DialogUtils.showCustomDialog(
                        this,
                        getString(R.string.sim_absent_message),
                        getString(R.string.ok_text)
                    ) {}
                    return@checkWalletSessionNavigate
                }
                askLocationPermission(LaunchScreenDeviceBindingLambda(this))
            }

            // Same UPI request route, with a flag that asks for the add-money payment dialog.
            NAV_REQUEST_TO_UPI_FROM_ADD_MONEY -> checkWalletSessionNavigate(
                AppNav.DeviceBindingScreen,
                "destination" to AppNav.RequestMoneyToUpi.route,
                "showAddMoneyPaymentDialog" to true
            )

            NAV_CREDIT -> checkWalletSessionNavigate(AppNav.Credit)

            // navigateToAccount does its own store-session check and reopens the account screen
            // after login.
            NAV_ACCOUNT -> navigateToAccount()

            NAV_AUTHORISE_REQUESTS -> checkWalletSessionNavigate(
                AppNav.DeviceBindingScreen,
                "destination" to AppNav.AuthoriseRequests.route
            )

            // The error code passed from the bundle is shown by the force-upgrade dialog.
            NAV_FORCE_UPGRADE -> checkWalletSessionNavigate(
                AppNav.ForceUpgradeDialog,
                "error_code" to errorCode
            )

            NAV_DEVICE_BINDING -> checkWalletSessionNavigate(AppNav.DeviceBindingScreen)
        }
    }

    // A null slug does nothing; otherwise the product page opens with the slug and an empty
    // response to fill in.
    private fun openPdp(slug: String?) {
        slug?.let {
            AppNav.ProductDetail.navigate(
                this,
                it,
                EPProductDetailResponse()
            )
        }
    }

    // A null product does nothing; a null slug is passed as empty text.
    fun openProductDetail(productDetails: EPProductDetailResponse?) {
        productDetails?.let {
            AppNav.ProductDetail.navigate(this, it.slug ?: "", it)
        }
    }

    // Filters are reset before opening, so the order list always starts unfiltered.
    fun openMyOrdersScreen() {
        setFilterByOrder("all")
        setFilterSearchQueryOrder("")
        navigateTo(
            AppNav.MyOrders,
            "launch_type" to "pharmacy_order",
            "order_id" to ""
        )
    }

    fun openQuotationOrderListScreen() {
        setFilterByOrder("all")
        setFilterSearchQueryOrder("")
        navigateTo(
            AppNav.MyOrders,
            "launch_type" to "pharmacy_quotation_order",
            "order_id" to ""
        )
    }

    // Returns null before the controller exists. Otherwise the route is cut at '?', so a template
    // such as "a?x={x}" compares as "a".
    private fun getVisibleScreenRoute(): String? {
        if (!this::parentNavController.isInitialized) return null
        return parentNavController.currentBackStackEntry?.destination?.route?.split("?")?.getOrNull(
            0
        )
    }

    // Without a store session, login goes through loginLauncherForAccount, which opens the account
    // screen once a session exists.
    fun navigateToAccount() {
        if (appUtils.isStoreSessionExists(appPreferences)) navigateTo(AppNav.StoreAccountScreen)
        else navigateUserForLogin(loginLauncherForAccount)
    }

    // Only the cart destination sends an AppsFlyer event.
    private fun trackAnalyticsOnNavigation(
        destination: AppNav
    ) {
        when (destination) {

            is AppNav.Cart -> {
                analyticsHelper.trackAppsFlyer("store_cart_load")
            }

            else -> {}
        }
    }

    // With popToStore, the stack is popped to the graph's start destination, which is itself
    // removed when isInclusive is true.
    fun navigateTo(
        destination: AppNav, vararg args: Pair<String, Any?>, popToStore: Boolean = false, isInclusive: Boolean = false
    ) {
        // Arguments are joined without encoding. For example, ("a" to 1, "b" to null) gives
        // "route?a=1&b=null", with null becoming the literal text "null". A value containing & or
        // = must be encoded by the caller first. Callers encode with URLEncoder, whose '+' for a
        // space the route does not decode: it is sent as %20.
        val arguments = args.joinToString(separator = "&") {
            "${it.first}=${it.second?.toString()?.replace("+", "%20")}"
        }
        if (this::parentNavController.isInitialized) {
            parentNavController.navigate(
                destination.route + (if (args.isEmpty()) "" else "?$arguments"),
                if (popToStore) NavOptions.Builder()
                    .setPopUpTo(parentNavController.graph.startDestinationId, isInclusive).build()
                else null
            )
        }
        // Analytics run even when the controller is not yet initialized and no navigation took
        // place.
        trackAnalyticsOnNavigation(destination)
    }

    // Navigates only after the child graph has an entry. launchSingleTop avoids a second copy of
    // the tab, and restoreState brings back a tab's saved state.
    private fun navigateBottomToDestination(destination: DashboardNav) {
        if (this::childNavController.isInitialized && childNavController.currentBackStackEntry != null) {
            childNavController.navigate(destination.route) {
                launchSingleTop = true
                restoreState = true
            }
        }
    }

    // Unlike navigateTo, values go into the route as their raw toString with no '+' rewrite, and
    // the stack is popped to popToDestination's route.
    fun navigateToWithPop(
        destination: AppNav, vararg args: Pair<String, Any?>, popToDestination: AppNav, isInclusive: Boolean = false
    ) {
        val arguments = args.joinToString(separator = "&") {
            "${it.first}=${it.second}"
        }
        if (this::parentNavController.isInitialized) {
            parentNavController.navigate(
                destination.route + (if (args.isEmpty()) "" else "?$arguments"),
                NavOptions.Builder().setPopUpTo(popToDestination.route, isInclusive).build()
            )
        }
        trackAnalyticsOnNavigation(destination)
    }

    // Builds a route's query part with argument placeholders, e.g. "?a={a}&b={b}".
    fun getArgsString(vararg argKey: String): String {
        return "?" + argKey.joinToString(separator = "&") { "$it={$it}" }
    }

    /**
     * Reads a route argument as the type the screen takes; a missing argument reads as null.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> getArgs(key: String, navBackStackEntry: NavBackStackEntry): T =
        navBackStackEntry.arguments?.get(key) as T

    /**
     * Back from a screen of the app graph: the previous destination, or, on the first one, the
     * activity closes.
     */
    fun navUp() {
        if (!this::parentNavController.isInitialized || !parentNavController.navigateUp()) finish()
    }

    /**
     * For flows that end this activity when they are done: goes to destinationRoute, or back with
     * actionUp; where there is nothing to go to, actionOnComplete runs.
     */
    fun navResult(
        destinationRoute: String? = null,
        actionUp: Boolean = false,
        actionOnComplete: () -> Unit
    ) {
        when {
            !this::parentNavController.isInitialized -> actionOnComplete()
            actionUp -> if (!parentNavController.navigateUp()) actionOnComplete()
            destinationRoute != null -> parentNavController.navigate(destinationRoute)
            else -> actionOnComplete()
        }
    }

    /**
     * The notification bell: the inbox opens in WalletNavigationActivity.
     */
    fun launchNotificationFragment() {
        startActivity(
            Intent(this, WalletNavigationActivity::class.java)
                .putExtra("launch_type", "wallet_notification")
        )
    }

    // On success, the cache is cleared and the payment route is popped inclusive, using the exact
    // route template with its three placeholders, so it must match the registered route. On
    // failure, the payment screen opens again with the stack popped back to the Dashboard.
    fun handleLoanPaymentBack(isSuccess: Boolean, amount: String?, txnType: String?) {
        if (isSuccess) {
            RaltevoPlusCache.clearCache()
            parentNavController.popBackStack(
                AppNav.WalletPayment.route + getArgsString("amount", "transaction_type", "is_activate_now"),
                true
            )
        } else {
            navigateToWithPop(
                AppNav.WalletPayment,
                "amount" to amount,
                "transaction_type" to txnType,
                popToDestination = AppNav.Dashboard
            )
        }
    }


    override fun onDestroy() {
        // The pending exit toast is cancelled so that it does not stay on screen after the
        // activity is gone.
        doubleBackToast?.cancel()
        super.onDestroy()
    }

    // Explicit getter; the property's JVM accessors carry other names, so both can exist.
    fun getConfigResponse(): ConfigResponse? = configResponse

    private fun checkForceUpdate() {
        // Waits 250 ms, then stops if the controller is not ready, no update is stored, or the
        // upgrade dialog is already showing. contains is used because the current route carries an
        // argument template.
        lifecycleScope.launch {
            delay(250)
            if (!this@DashboardActivity::parentNavController.isInitialized || appUtils.getAppUpdateFromPreference() == null) return@launch
            if (parentNavController.currentDestination?.route?.contains(AppNav.ForceUpgradeDialog.route) == true) return@launch
            navigateTo(
                AppNav.ForceUpgradeDialog,
                "error_code" to "4260000"
            )
        }
    }

    // Without a store session, no request is made, so no scratch-card event follows.
    private fun getScratchCardData(isFromDeepLink : Boolean = false, referralCode : String? = null) {
        if(appUtils.isStoreSessionExists(appPreferences))
            pharmacyHomeViewModel.getScratchCard(isFromDeepLink,referralCode)
    }

    // GONE rather than INVISIBLE, so the footer takes no space while hidden.
    fun visibleStoreFooter(isVisible: Boolean) {
        binding?.bottomNavigation?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // Cart counts are kept in the view model; the web result callback also comes through here.
    fun updateCartCount(cartCount: Int) {
        pharmacyViewModel.updateCartCount(cartCount)
    }

    fun setConfigResponse(configResponseSuccess: ConfigResponse?) {
        configResponse = configResponseSuccess
    }

    fun setSelectedPage(selectedPage: Int?) {
        this.selectedPage = selectedPage
    }

    fun getSelectedPage(): Int? {
        return this.selectedPage
    }

    // Setting a non-null card shows the scratch-card dialog from onCreate; null hides it.
    fun setScratchCardData(scratchCardData: ScratchCardResponse?) {
        pharmacyHomeViewModel.scratchCardRewardData.value = scratchCardData
    }

    // Sets the banner state that the screens observe; null clears it.
    fun setScratchCardBannerData(bannerData: ScratchCardBannerData?) {
        scratchCardBannerData.value = bannerData
    }

    fun getScratchCardBannerData(): MutableState<ScratchCardBannerData?> {
        return scratchCardBannerData
    }

    // Lets screens start store login with the activity's refresh-on-return callback.
    fun getLoginLauncher() : ActivityResultLauncher<Intent>{
        return loginLauncher
    }

    // Sends one add-to-cart request; its success event opens the cart.
    private fun onBuyAgainItemClicked(productId : Int ,quantity : Int){
        val epAddToCardRequest: EPAddToCartRequest = EPAddToCartRequest (productId ,quantity)
        pharmacyOrderViewModel.addToCartProduct(epAddToCardRequest)
    }
    fun getPharmacyViewModel() = pharmacyViewModel
    // find locates the first run of digits anywhere: "Code: 48 29" gives "48". A message with no
    // digits gives "".
    private fun String.getFirstNumericOccurrence(): String {
        val pattern: Pattern = Pattern.compile("[^0-9]*([0-9]+).*")
        var result = ""
        val matcher: Matcher = pattern.matcher(this)
        if (matcher.find()) result = matcher.group(1) ?: ""
        return result
    }

    // Returns the first word that passes isLettersOrDigits. Words are split only on single spaces,
    // so punctuation stays attached: "pass Ab12cd." fails, while "pass Ab12cd" gives "Ab12cd".
    private fun String.getFirstTempPassOccurrence(): String {
        this.split(" ").forEach {
            if (it.isLettersOrDigits()) {
                return it
            }
        }
        return ""
    }

    private fun String.isLettersOrDigits(): Boolean {
        // The lookaheads require at least one letter and at least one digit, and the rest allows
        // only ASCII letters and digits: "ab12" matches, "1234" and "abcd" do not.
        return Regex("^(?=.*[a-zA-Z])(?=.*[0-9])[A-Za-z0-9]+\$").matches(this)
    }

    // Pops one parent entry; does nothing before the controller exists.
    fun popBackStack() {
        if (this::parentNavController.isInitialized) {
            parentNavController.popBackStack()
        }
    }

    // Pops the parent stack to the dashboard, then pops the child stack to the Wallet tab unless
    // Wallet is already current.
    fun popBackToStore() {
        parentNavController.popBackStack(
            parentNavController.graph.startDestinationId, inclusive = false
        )
        if (this::childNavController.isInitialized) {
            if (childNavController.currentDestination?.route != DashboardBottomNav.Wallet.route) {
                childNavController.popBackStack(DashboardBottomNav.Wallet.route, inclusive = false)
            }
        }
    }

    // Same steps as popBackToStore: dashboard on the parent stack, then the Wallet tab.
    fun popBackToServices() {
        parentNavController.popBackStack(
            parentNavController.graph.startDestinationId, inclusive = false
        )
        if (this::childNavController.isInitialized) {
            if (childNavController.currentDestination?.route != DashboardBottomNav.Wallet.route) {
                childNavController.popBackStack(DashboardBottomNav.Wallet.route, inclusive = false)
            }
        }
    }


    // Pops to the given route, also removing it when inclusive is true.
    fun popTo(route: String, inclusive: Boolean) {
        parentNavController.popBackStack(route, inclusive)
    }

    // The permission callback object runs onPermissionGranted once the permission is granted.
    private fun askLocationPermission(onPermissionGranted: () -> Unit) {
        checkLocationPermission(AskLocationPermissionCallback(onPermissionGranted))
    }

    // Looks for an entry whose route contains the AddMoney route and pops it inclusive, returning
    // to the screen that opened add-money; with no such entry, it simply goes up one.
    fun navigateToAddMoneyOrigin() {
        val list =
            parentNavController.currentBackStack.value.filter {
                (it.destination.route?.contains(AppNav.AddMoney.route) ?: false)
            }
        list.getOrNull(0)?.destination?.route?.let {
            parentNavController.popBackStack(it, true)
        } ?: run {
            parentNavController.navigateUp()
        }
    }


    private fun startSmsRetriever(context: Context) {
        val client = SmsRetriever.getClient(context)
        // A null sender hint allows consent for a message from any sender; failures are only
        // logged.
        val task = client.startSmsUserConsent(null)
        task.addOnSuccessListener {}
        task.addOnFailureListener {
            LogUtils.error(TAG, "SmsRetriever onFailure(): ${it?.message}")
        }
    }

    fun selectTab(pageId: Int) {
        // Selecting the item by id lets the bottom view's own listener react; nothing happens
        // while binding is null.
        binding?.bottomNavigation?.selectedItemId = pageId
    }

    companion object {
        /**
         * Shared by all instances of the activity; setting it to false makes the next onNewIntent
         * skip routing once.
         */
        var shouldHandleIntent = true

        const val ACTION_TYPE = "action_type"
        const val CART_COUNT = "cart_count"

        /**
         * Page codes matched by launchScreen from "page_number"; 11, 13 and 25 are also
         * ACTION_TYPE values in web results. Each code must stay unique, or a when branch would
         * take the wrong page.
         */
        const val NAV_SEARCH = 11
        const val NAV_PROMOTION = 5
        const val NAV_ORDER = 26
        const val NAV_BILL_PAYMENT = 27
        const val NAV_PROFILE = 28
        const val NAV_SEARCH_RESULT = 29
        const val NAV_WISHLIST = 41
        const val NAV_CART = 25
        const val NAV_SCRATCH_CARD = 30
        const val NAV_REFERRAL_SCRATCH_CARD = 36
        const val NAV_BUY_AGAIN = 31
        const val NAV_RETURN_ITEMS = 32
        const val NAV_INVOICE = 33
        const val NAV_PARTIAL_ORDER_RECEIVED = 34
        const val NAV_CANCEL_ITEMS = 35
        const val NAV_CATEGORIES_LISTING = 6
        const val NAV_PRODUCT = 7
        const val NAV_QUOTATIONS = 8
        const val NAV_ORDER_DETAILS = 9
        const val NAV_QUOTATION_DETAILS = 10
        const val NAV_UPDATE_CART = 13
        const val NAV_DEEP_LINK = 14
        const val NAV_CONTENT = 15
        const val NAV_DP_MEMBERSHIP = 16
        const val NAV_DP_ONBOARDING = 17
        const val NAV_RALTEVO_PLUS = 18
        const val NAV_MY_ADDRESS = 19
        const val NAV_EDIT_PROFILE = 20
        const val NAV_UPLOAD_PRESCRIPTIONS = 21
        const val NAV_MY_PRESCRIPTIONS = 22
        const val NAV_STORE_CASH_BACK = 23
        const val NAV_STORE_HOME_VIA_LOGIN = 24
        const val NAV_GPRC_RECHARGE = 40
        const val NAV_OTHER_RECHARGE = 39
        const val NAV_MOBILE_OR_DATA_CARD_RECHARGE = 38
        const val NAV_REFER_EARN = 12

        const val NAV_ADD_BENEFICIARY = 45
        const val NAV_TRANSFER_TO_BANK = 42
        const val NAV_TRANSFER_MONEY_TILES = 43
        const val NAV_TRANSFER_MONEY_W2W = 44
        const val NAV_MY_CARD = 46
        const val NAV_KYC_CONGRATULATION = 47
        const val NAV_ADD_MONEY = 48

        const val NAV_KYC_ONBOARDING = 52
        const val NAV_DHNAI_LOAN_REPAYMENT = 68
        const val NAV_WALLET_STATEMENT = 53
        const val NAV_SET_TRANSACTION_LIMIT = 54
        const val NAV_CREDIT_ON_UPI = 55
        const val NAV_WALLET_SETUP = 51
        const val NAV_BLOCK_UNBLOCK = 59
        const val NAV_ENABLE_DISABLE = 60
        const val NAV_FORCE_UPGRADE = 66
        const val NAV_DEVICE_BINDING = 67
        const val NAV_REQUEST_TO_UPI = 61
        const val NAV_REQUEST_TO_UPI_FROM_ADD_MONEY = 62
        const val NAV_ACCOUNT = 64
        const val NAV_AUTHORISE_REQUESTS = 65
        const val NAV_CREDIT_SETTING = 69
        const val NAV_ORDER_MEDICINE = 49
        const val NAV_LOAN_STATEMENT_DOWNLOAD = 70
        const val NAV_UPI_INTENT_FLOW = 58
        const val NAV_SEND_TO_UPI = 57
        const val NAV_CREDIT = 63



        /**
         * Tab codes, shared by "page_number" and by the login result's "launch_type".
         */
        const val TAB_WALLET = 0
        const val TAB_SCAN_AND_PAY = 1
        const val TAB_LOANS = 2
    }
}
