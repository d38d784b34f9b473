package com.zaldaVia.features.profile.view

import android.app.Activity
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.address.event.PharmacyAddressEvent
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.features.profile.viewmodel.ProfileEvent
import com.zaldaVia.features.profile.viewmodel.ProfileViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.repository.CachingRepository
import com.zaldaVia.features.store.repository.DiscoveryHomePageRepositoryImpl
import com.zaldaVia.features.store.repository.DiscoveryRepositoryImpl
import com.zaldaVia.features.store.viewmodel.EPharmacyViewModel
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheetContent
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.ChatUtils
import com.zaldaVia.utils.DataUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.isSimAvailable
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get as koinGet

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
    val response = profileViewModel.profileData.observeAsState().value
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
    val tag = object {}.javaClass.enclosingMethod?.name
    val isStoreProfileAccess = remember { mutableStateOf(false) }
    // null means the chat setting is not known yet.
    val enableKaptureChatSetting = remember { mutableStateOf<Boolean?>(null) }

    LaunchedEffect(profileViewModel) {
        profileViewModel.getProfile()
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val authUtil: ScreenLockAuthUtil = koinGet()
    // Every later cast of context to Activity, AppCompatActivity, BaseActivity or
    // DashboardActivity depends on this host; any other host makes this line throw
    // ClassCastException.
    val activity = context as DashboardActivity
    // The chat setting comes from the first source that has it: the activity's in-memory config,
    // then the cached JSON under "key_store_config_response", then a network fetch. This runs on
    // every recomposition, but writing an equal value to the state does not trigger another one.
    if (activity.configResponse != null) {
        enableKaptureChatSetting.value = activity.configResponse?.enableKaptureChatSetting
    } else {
        val configResponse = appUtils.userPreferences.appPreferences
            .getStringFromOtherPreference("key_store_config_response")
        if (configResponse.isNullOrEmpty().not()) {
            enableKaptureChatSetting.value =
                Gson().fromJson(configResponse, ConfigResponse::class.java)
                    .enableKaptureChatSetting
        } else {
            // This effect is only in the composition while neither cache holds a config.
            // HandleConfigSuccess fills both caches, so later compositions take the earlier
            // branches.
            LaunchedEffect(pharmacyViewModel) {
                pharmacyViewModel.getStoreConfig()
            }
        }
    }

    // The observer is keyed to this lifecycle and removed on dispose, so it is not leaked after
    // the screen leaves. Adding it to an already resumed lifecycle delivers ON_RESUME at once, so
    // screen-lock auth also runs on first display.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                authUtil.performAuth(context as AppCompatActivity) {
                }
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    // The session check comes before the result code. A lost session always returns to the store.
    // Only RESULT_OK with a live session closes this screen and refreshes the activity's profile
    // info.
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

    // The effect is keyed on the observed value, so it reruns only when LiveData emits a value not
    // equal to the previous key. Repeating an equal event does not re-show its popup.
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

    // Same keying as above. ShowLoading shows the progress dialog, and most other branches dismiss
    // it before showing their own UI.
    LaunchedEffect(profileViewModel.event.observeAsState().value) {
        profileViewModel.event.value?.let {
            when (it) {
                ProfileEvent.Logout -> {
                    DialogUtils.dismissProgress()
                    context.handleLogoutResponse(dataUtils, appUtils, appPreferences, launcher)
                }

                is ProfileEvent.FetchProfileSuccess -> {
                    it.userProfileResponse?.let { response ->
                        appUtils.saveProfileInfoObjectInPrefs(response)
                    }
                    // A missing profile or missing flag counts as no store access.
                    isStoreProfileAccess.value = it.userProfileResponse?.storeProfileAccess == true
                    // The launchSource check runs first, so the flag is only consumed for the
                    // deeplink. compareAndSet(true, false) opens the UPI dialog at most once, so
                    // later profile refetches (after a disable or MPIN retry) do not reopen it.
                    if (launchSource == "enable_disable_upi_deeplink" && profileViewModel.isFirstLaunch()
                            .compareAndSet(true, false)
                    ) {
                        if (it.userProfileResponse?.upiEnabledForUser == true) {
                            if (!isSimAvailable(context as BaseActivity))
                                DialogUtils.showCustomDialog(
                                    context,
                                    context.getString(R.string.sim_absent_message),
                                    context.getString(R.string.ok_text)
                                ) {
                                }
                            else {
                                // "active" opens the dialog with false and "disabled" with true.
                                // Any other or null status navigates nowhere, and a null vpa is
                                // passed as "".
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
                    // The chat setting is saved to preferences before support chat is opened.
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
                    DialogUtils.dismissProgress()
                    invalidMPInErrorMessage.value = it.message
                    isMPinLimitReached.value = true
                    showMpinSheet.value = true
                }

                else -> {}
            }
        }
    }

    LaunchedEffect(pharmacyViewModel.event.observeAsState().value) {
        pharmacyViewModel.event.value?.let {
            when (it) {
                is PharmacyAddressEvent.HandleConfigSuccess -> {
                    // The config is kept both on the activity and in preferences, so later
                    // compositions of this screen skip the fetch.
                    val response = it.configResponseSuccess
                    enableKaptureChatSetting.value = response?.enableKaptureChatSetting
                    (context as DashboardActivity).configResponse =
                        it.configResponseSuccess
                    val configResponse = Gson().toJson(it.configResponseSuccess)
                    val preference = appUtils.userPreferences.appPreferences
                    preference.putStringInOtherPreference(
                        "key_store_config_response",
                        configResponse
                    )
                    // The TTL is narrowed with toInt(), so a value outside the Int range would
                    // wrap. Both repositories must implement CachingRepository or the cast throws,
                    // and both always get the same timeout.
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

    // A result is passed back under "response". true means the flow succeeded and the profile is
    // refetched. false reopens the MPIN sheet. null, the initial value, does nothing.
    if (savedStateHandle != null) {
        val enable by savedStateHandle.getLiveData<Boolean?>("response", null).observeAsState()
        LaunchedEffect(enable) {
            enable?.let {
                if (it) {
                    profileViewModel.getProfile()
                } else {
                    showMpinSheet.value = true
                }
                // Removing the key consumes the result, so it is not acted on again when the
                // screen recomposes or is returned to.
                savedStateHandle.remove<Boolean?>("response")
            }
        }
    }

    var currentBottomSheet by remember {
        mutableStateOf<WalletBottomSheet>(WalletBottomSheet.Dummy)
    }
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The content is swapped before show() so the sheet animates in with the new content, not the
    // previous one.
    val openSheet: (WalletBottomSheet) -> Unit = { bottomSheet ->
        coroutineScope.launch {
            currentBottomSheet = bottomSheet
            bottomSheetState.show()
        }
    }

    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val closeBottomSheet: () -> Unit = {
        coroutineScope.launch {
            modalBottomSheetState.hide()
        }
    }

    // The sheet is hidden before the content is reset to Dummy, so the content does not vanish
    // during the hide animation.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            bottomSheetState.hide()
            currentBottomSheet = WalletBottomSheet.Dummy
        }
    }

    // The flag is a one-shot trigger. Resetting it at once lets a later true fire the effect
    // again. The profile is refetched so the shown UPI status reflects the disable. An empty or
    // null message falls back to the string resource.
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

    // Same one-shot pattern. When the limit is reached the sheet opens in its failed-to-set-up
    // view, otherwise with no view type.
    LaunchedEffect(showMpinSheet.value) {
        if (showMpinSheet.value) {
            showMpinSheet.value = false
            openSheet(
                WalletBottomSheet.TwoFABottomSheet(
                    invalidMPInErrorMessage.value,
                    if (isMPinLimitReached.value) WalletMpinBottomSheetViewType.MPIN_FAILED_TO_SET_UP_VIEW else null,
                    {
                        // The message and limit flag are cleared on close, so the next MPIN prompt
                        // starts without the old error. The profile is then refetched.
                        closeSheet()
                        invalidMPInErrorMessage.value = null
                        isMPinLimitReached.value = false
                        profileViewModel.getProfile()
                    },
                    context.getString(R.string.verify_and_disable_text)
                )
            )
        }
    }

    // Only the top corners are rounded because the sheet sits on the bottom edge.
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
            val profileData = profileViewModel.profileData.observeAsState().value
            ProfileToolbar(onBack)
            LazyColumn {
            }
        }
    }
}
