/*
 * Decides where the user goes from the landing screen based on the application record that the
 * view model fetches. On construction it subscribes to the view model's event and error streams,
 * then requests the application. The response is cached, then either raises a location-permission
 * flag or is routed by application status to the next screen; one status triggers a
 * selfie-initiate request whose result is routed again. Compose MutableState fields carry
 * permission and loader flags to the UI, and every route goes through DashboardActivity.
 */
package com.zaldaVia.features.dhaniplus.ui.state

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.dhaniplus.api.response.RaltevoPlusApplicationResponse
import com.zaldaVia.features.dhaniplus.cache.RaltevoPlusCache
import com.zaldaVia.features.dhaniplus.event.RaltevoPlusEvent
import com.zaldaVia.features.dhaniplus.ui.model.RaltevoPlusStatusType
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusViewModel
import com.zaldaVia.features.kyc.model.InitKycResponse
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

/**
 * The context must be a DashboardActivity for navigation and an Activity for the dialogs, because
 * both are reached by unchecked casts that throw ClassCastException otherwise.
 */
class DPLandingState(
    private val raltevoPlusViewModel: RaltevoPlusViewModel,
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils,
) {

    /**
     * Set to true only by handleDPAppSuccess, and nothing in this class sets it back to false.
     */
    var locationPermissionRequired: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Set to true when the Torvenor route still has both retry budgets left.
     */
    var checkCameraPermission: MutableState<Boolean> = mutableStateOf(false)
    var startTorvenor: MutableState<Boolean> = mutableStateOf(false)
    var showErrorDialog: MutableState<Boolean> = mutableStateOf(false)
    var errorMessage: MutableState<String> = mutableStateOf("")
    /**
     * Set to true just before the selfie-initiate request and cleared by each selfie result or
     * error event.
     */
    var showLoader: MutableState<Boolean> = mutableStateOf(false)
    private var _initKycResponse: InitKycResponse? = null
    /**
     * The initializer copies the still-null backing field, so this stays null until a
     * SelfieInitiateResponse event assigns both fields.
     */
    var initKycResponse = _initKycResponse

    /**
     * The observers are attached before the fetch is requested, so the result events have a
     * subscriber when they are posted.
     */
    init{
        initObservers(lifecycleOwner)
        raltevoPlusViewModel.getRaltevoPlusApplication()
    }

    private fun initObservers(lifecycleOwner: LifecycleOwner) {
        // Each event either routes onward or updates state; any event kind not listed here is
        // ignored.
        raltevoPlusViewModel.event.observe(lifecycleOwner, Observer<RaltevoPlusEvent> { event ->
            when (event) {
                is RaltevoPlusEvent.OnRaltevoPlusApplicationSuccess -> {
                    handleDPAppSuccess(event.response)
                }
                is RaltevoPlusEvent.RaltevoPlusApplicationError -> {
                    // A null error message becomes an empty description rather than being passed
                    // on as null.
                    navigateAndSkipLandingScreen(
                        route = AppNav.RaltevoPlusError,
                        "key_title" to context.getString(R.string.oops),
                        "key_description" to (event.message?:"")
                    )
                }
                is RaltevoPlusEvent.DPNotServiceableError -> {
                    // This is the same error screen as above, with a not-serviceable image added.
                    navigateAndSkipLandingScreen(
                        route = AppNav.RaltevoPlusError,
                        "key_title" to context.getString(R.string.oops),
                        "key_description" to (event.message?:""),
                        "key_drawable" to R.drawable.ic_not_serviceable
                    )
                }
                is RaltevoPlusEvent.SelfieInitiateResponse -> {
                    showLoader.value = false
                    _initKycResponse = event.response
                    initKycResponse = _initKycResponse
                    // The retry counters are read from preferences under these keys, not from the
                    // response.
                    val currentTorvenorCount = appPreferences.getIntFromOtherPreference("torvenorRetryCount")
                    val allowedSelfieCount = appPreferences.getIntFromOtherPreference("torvenorAllowCount")
                    // A maximum falls back to 3 when the response field is null.
                    val maxTorvenorRetryCount = initKycResponse?.maxTorvenorRetryCount ?: 3
                    val maxSelfieRetries = initKycResponse?.maxSelfieRetries ?: 3
                    // Only the Torvenor route checks the retry counters; any other route goes
                    // straight to the selfie screen.
                    if (event.response.isTorvenorRoute) {
                        // For example, with a stored Torvenor count of 2 against a maximum of 3
                        // and an allowed selfie count of 1 against 3, the camera-permission flag
                        // is raised. An allowed count of 3 leads to the selfie error screen
                        // instead, and a Torvenor count of 3 falls through to the plain selfie
                        // screen.
                        if (currentTorvenorCount < maxTorvenorRetryCount) {
                            if (maxSelfieRetries > allowedSelfieCount) {
                                checkCameraPermission.value = true
                            } else {
                                navigateAndSkipLandingScreen(AppNav.DPSelfieErrorScreen)
                            }
                        } else {
                            navigateAndSkipLandingScreen(AppNav.DPSelfieScreen)
                        }
                    } else {
                        navigateAndSkipLandingScreen(AppNav.DPSelfieScreen)
                    }
                }

                is RaltevoPlusEvent.SelfieUploadResponse -> {
                    showLoader.value = false
                    // The cached application is replaced with the upload result before moving on
                    // to address confirmation, with the landing destination popped.
                    RaltevoPlusCache.updateRaltevoPlusResponse(event.response)
                    (context as DashboardActivity).navigateToWithPop(
                        AppNav.DPConfirmAddressScreen,
                        popToDestination = AppNav.DPLanding,
                        isInclusive = true
                    )
                }

                is RaltevoPlusEvent.OnSelfieError -> {
                    showLoader.value = false
                    // Unlike the other error branches, the message is passed through without a
                    // null fallback.
                    navigateAndSkipLandingScreen(
                        route = AppNav.RaltevoPlusError,
                        "key_title" to context.getString(R.string.oops),
                        "key_description" to event.message
                    )

                }
                else -> {

                }
            }
        })

        // Server failures show a generic popup, response errors are handed to the store error
        // handler, and bottom-popup events show their message; any other error is ignored.
        raltevoPlusViewModel.errorEvent.observe(lifecycleOwner, Observer<ErrorEvent> { event ->
            when (event) {
                is ErrorEvent.APIError -> {
                    DialogUtils.showServerErrorPopup(context as Activity)
                }

                is ErrorEvent.ResponseError -> {
                    APIErrorUtils.handleStoreError(
                        context as Activity,
                        event.response,
                        appUtils,
                        appPreferences,
                        retrofitUtils
                    )
                }

                is ErrorEvent.ShowBottomDialogPopUp -> {
                    DialogUtils.showBottomPopUp(context as Activity, event.message)
                }

                else -> {

                }
            }
        })
    }

    /**
     * The response is cached in every case. When geolocation is required, this method only raises
     * the permission flag and does not route; otherwise it routes at once through
     * handleDPResponse.
     */
    fun handleDPAppSuccess(response: RaltevoPlusApplicationResponse) {
        RaltevoPlusCache.updateRaltevoPlusResponse(response)
        if (response.geoLocationRequired == true) {
            locationPermissionRequired.value = true
        } else {
            handleDPResponse(response)
        }
    }

    fun handleDPResponse(response: RaltevoPlusApplicationResponse) {
        // A null raltevoPlusProductAllowed is treated as not allowed and leads to the error screen.
        if(response.raltevoPlusProductAllowed==true){
            // A status that matches none of the branches below does nothing, so the user stays on
            // the landing screen.
            response.application?.let { application ->
                when (application.status) {
                    RaltevoPlusStatusType.INITIATED.type -> navigateAndSkipLandingScreen(
                        AppNav.PanDetails
                    )

                    RaltevoPlusStatusType.DAAS_APPROVED.type -> navigateAndSkipLandingScreen(
                        AppNav.BankDetails
                    )

                    // This branch does not navigate; it shows the loader and waits for the
                    // SelfieInitiateResponse event handled in initObservers.
                    RaltevoPlusStatusType.BANK_VERIFIED.type -> {
                        showLoader.value = true
                        raltevoPlusViewModel.getSelfieInitiateResponse()
                    }

                    RaltevoPlusStatusType.SELFIE_UPLOADED.type -> navigateAndSkipLandingScreen(
                        AppNav.DPConfirmAddressScreen
                    )

                    // PAN_VERIFIED goes to the same PanDetails screen as INITIATED.
                    RaltevoPlusStatusType.PAN_VERIFIED.type -> {
                        navigateAndSkipLandingScreen(AppNav.PanDetails)
                    }
                    RaltevoPlusStatusType.ADDRESS_SUBMITTED.type -> {
                        // Free-trial users skip address confirmation and go to the credit screen
                        // through the wallet-session check.
                        if(response.isFreeTrialRaltevoPlusUser){
                            (context as DashboardActivity).checkWalletSessionNavigate(AppNav.Credit)
                        } else{
                            navigateAndSkipLandingScreen(AppNav.DPConfirmAddressScreen)
                        }
                    }



                    // LEAD_DECLINED and LEAD_CLOSED show an identical error screen, using the
                    // application's declinedReason or an empty string.
                    RaltevoPlusStatusType.LEAD_DECLINED.type -> {
                        navigateAndSkipLandingScreen(
                            route = AppNav.RaltevoPlusError,
                            "key_title" to context.getString(R.string.oops),
                            "key_description" to (application.declinedReason?:""),
                            "key_drawable" to R.drawable.ic_raltevo_plus_error_image
                        )
                    }

                    RaltevoPlusStatusType.LEAD_CLOSED.type -> {
                        navigateAndSkipLandingScreen(
                            route = AppNav.RaltevoPlusError,
                            "key_title" to context.getString(R.string.oops),
                            "key_description" to (application.declinedReason?:""),
                            "key_drawable" to R.drawable.ic_raltevo_plus_error_image
                        )
                    }

                    // ONBOARDED and BLOCKED both lead to the credit screen through the
                    // wallet-session check.
                    RaltevoPlusStatusType.ONBOARDED.type -> {
                        (context as DashboardActivity).checkWalletSessionNavigate(AppNav.Credit)
                    }

                    RaltevoPlusStatusType.BLOCKED.type -> {
                        (context as DashboardActivity).checkWalletSessionNavigate(AppNav.Credit)
                    }
                    // Free-trial users go to credit; everyone else goes to the apply screen.
                    RaltevoPlusStatusType.PHYSICAL_KYC_COLLECTED.type -> {
                        if(response.isFreeTrialRaltevoPlusUser){
                            (context as DashboardActivity).checkWalletSessionNavigate(AppNav.Credit)
                        } else{
                            navigateAndSkipLandingScreen(AppNav.DPApplyScreen)
                        }
                    }


                    else -> {

                    }
                }
            } ?: kotlin.run {
                // When there is no application, the credit-line application decides. ONBOARDED or
                // BLOCKED go to credit, and any other status goes to PanDetails.
                response.creditlineApplication?.let {
                    when(it.status){
                        RaltevoPlusStatusType.ONBOARDED.type -> {
                            (context as DashboardActivity).checkWalletSessionNavigate(AppNav.Credit)
                        }
                        RaltevoPlusStatusType.BLOCKED.type -> {
                            (context as DashboardActivity).checkWalletSessionNavigate(AppNav.Credit)
                        }
                        else -> {
                            navigateAndSkipLandingScreen(AppNav.PanDetails)
                        }
                    }

                } ?: kotlin.run {
                    // If both application records are absent, the flow starts at PanDetails.
                    navigateAndSkipLandingScreen(AppNav.PanDetails)
                }

            }
        } else{
            // The declined reason is read from the application if there is one, otherwise the
            // description is empty.
            navigateAndSkipLandingScreen(
                route = AppNav.RaltevoPlusError,
                "key_title" to context.getString(R.string.oops),
                "key_description" to (response.application?.declinedReason?:""),
                "key_drawable" to R.drawable.ic_raltevo_plus_error_image
            )

        }

    }

    /**
     * Null argument pairs are dropped before the call. Every route asks to pop back to DPLanding
     * with isInclusive set to true, so the landing destination is removed along with the pop.
     */
    fun navigateAndSkipLandingScreen(route: AppNav, vararg arguments: Pair<String, Any?>?) {
        (context as DashboardActivity).navigateToWithPop(route, *arguments.filterNotNull().toTypedArray(), popToDestination = AppNav.DPLanding, isInclusive = true)

    }

}
