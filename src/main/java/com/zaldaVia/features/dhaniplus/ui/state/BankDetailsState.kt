/*
 * Holds the Compose state for a bank-details form and reacts to the view model's results for bank
 * verification, the bank list and the selfie/KYC step. initState wires everything up: it registers
 * observers on the view model's event and errorEvent streams, requests the bank list and reads a
 * tool tip from RaltevoPlusCache. The input fields feed buttonEnable and bankVerification, which
 * builds a request and passes it to the view model. Results come back through the observers, which
 * update the cache, raise dialog flags or navigate while removing BankDetails from the back stack.
 * Every navigation and progress path casts the given context to DashboardActivity, so the context
 * must be one.
 */
package com.zaldaVia.features.dhaniplus.ui.state

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.dhaniplus.api.request.BankVerificationRequest
import com.zaldaVia.features.dhaniplus.api.response.CommonDialogData
import com.zaldaVia.features.dhaniplus.cache.RaltevoPlusCache
import com.zaldaVia.features.dhaniplus.event.RaltevoPlusEvent
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusViewModel
import com.zaldaVia.features.kyc.model.InitKycResponse
import com.zaldaVia.features.onefreedom.data.network.response.BankListResponse
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import java.util.regex.Pattern

class BankDetailsState {

    val ifscTxt = mutableStateOf("")
    val accountNumberTxt = mutableStateOf("")
    val bankSearchTxt = mutableStateOf("")
    /**
     * Defaults to "savings", so the account-type check in buttonEnable passes unless a caller sets
     * it to an empty string.
     */
    val accountType = mutableStateOf("savings")
    val selectedBank = mutableStateOf<BankListResponse.BankListResponseItem?>(null)
    val isBankBottomSheet = mutableStateOf(false)
    /**
     * Replaced wholesale by the response on OnGetBankSuccess; bankResponse privately keeps the
     * same response.
     */
    val bankList = mutableStateOf<List<BankListResponse.BankListResponseItem>?>(emptyList())
    private var bankResponse: BankListResponse? = null
    val commonDialogData = mutableStateOf<CommonDialogData?>(null)
    val isShowDialog = mutableStateOf(false)
    /**
     * Accepts exactly eleven characters: four capital letters, a literal zero, then six capital
     * letters or digits. For example "ABCD0123XYZ" matches, while "abcd0123xyz" fails because the
     * input is not uppercased first.
     */
    private val ifsPattern = Pattern.compile("^[A-Z]{4}0[A-Z0-9]{6}$")
    val needToValidateCameraPermission = mutableStateOf(false)
    private var _initKycResponse: InitKycResponse? = null
    val startTorvenor = mutableStateOf(false)
    val showErrorDialog = mutableStateOf(false)
    val errorMessage = mutableStateOf("")
    val showLoader = mutableStateOf(false)
    val isSupportBottomSheet = mutableStateOf(false)
    var initKycResponse: InitKycResponse? = null
    val bankToolTip = mutableStateOf("")

    init {
        // _initKycResponse is still null during construction, so initKycResponse starts as null;
        // both fields are set together only on SelfieInitiateResponse.
        initKycResponse = _initKycResponse
    }

    private fun initObservers(
        lifecycleOwner: LifecycleOwner,
        viewModel: RaltevoPlusViewModel,
        context: Context,
        appUtils: AppUtils,
        retrofitUtils: RetrofitUtils,
        appPreferences: AppPreferences
    ) {

        // Every event first dismisses the progress dialog that bankVerification shows, whatever
        // the event type.
        viewModel.event.observe(lifecycleOwner) { event ->
            DialogUtils.dismissProgress()
            when (event) {
                is RaltevoPlusEvent.OnRaltevoPlusApplicationSuccess -> {
                    RaltevoPlusCache.updateRaltevoPlusResponse(
                        dpResponse = event.response
                    )
                }
                is RaltevoPlusEvent.OnBankVerificationSuccess -> {
                    RaltevoPlusCache.updateRaltevoPlusResponse(
                        dpResponse = event.response
                    )
                    // The success message falls back to a string resource when the response
                    // carries no bankValidationSuccessMsg.
                    commonDialogData.value = CommonDialogData(
                        0,
                        icon = R.drawable.ic_bank_verification_success,
                        title = context.getString(R.string.txt_success),
                        meassage = (event.response?.application?.bankValidationSuccessMsg
                            ?: context.getString(R.string.txt_bank_validation_body)),
                        positiveBtnText = context.getString(
                            R.string.continue_btn_string
                        )
                    )
                    isShowDialog.value = true
                }

                is RaltevoPlusEvent.OnGetBankSuccess -> {
                    bankList.value = event.response
                    bankResponse = event.response
                }

                is RaltevoPlusEvent.OnBankVerificationMaxAttemptError -> {
                    // Hitting the maximum number of verification attempts leads to the error
                    // screen rather than a retry dialog, so the user leaves the form.
                    sendToErrorScreen(context, event.message)
                }

                is RaltevoPlusEvent.OnBankVerificationError -> {
                    // The failure dialog shows the server's message with a retry button, and the
                    // form stays on screen so the user can edit and resubmit.
                    commonDialogData.value = CommonDialogData(
                        icon = R.drawable.ic_bank_verification_failed,
                        title = context.getString(R.string.oops),
                        meassage = event.message,
                        positiveBtnText = context.getString(
                            R.string.retry_btn_string
                        )
                    )
                    isShowDialog.value = true
                }

                is RaltevoPlusEvent.OnPanNotServiceableError -> {
                    sendToErrorScreen(context, event.message)
                }

                is RaltevoPlusEvent.OnPanAgeNoCriteriaError -> {
                    sendToErrorScreen(context, event.message)
                }

                is RaltevoPlusEvent.OnPanMaxAttemptError -> {
                    sendToErrorScreen(context, event.message)
                }

                is RaltevoPlusEvent.OnPanInValidFlowError -> {
                    sendToErrorScreen(context, event.message)
                }

                is RaltevoPlusEvent.OnPanCouldNotCreateLoanError -> {
                    sendToErrorScreen(context, event.message)
                }

                is RaltevoPlusEvent.OnPanDeviceAlreadyUsedError -> {
                    sendToErrorScreen(context, event.message)
                }

                is RaltevoPlusEvent.OnPanDeclineDaasError -> {
                    sendToErrorScreen(context, event.message)
                }

                is RaltevoPlusEvent.OnSelfieError -> {
                    showLoader.value = false
                    sendToErrorScreen(context, event.message)
                }

                is RaltevoPlusEvent.SelfieInitiateResponse -> {
                    showLoader.value = false
                    _initKycResponse = event.response
                    initKycResponse = _initKycResponse
                    // Both counters are only read from preferences here, under the keys shown;
                    // this class never writes them.
                    val currentRetryCount = appPreferences.getIntFromOtherPreference(
                        "torvenorRetryCount"
                    )
                    val allowCount = appPreferences.getIntFromOtherPreference(
                        "torvenorAllowCount"
                    )
                    // Torvenor route is used only while retries remain; otherwise fall back to the selfie screen
                    if (event.response.isTorvenorRoute && (initKycResponse?.maxTorvenorRetryCount
                            ?: 3) > currentRetryCount
                    ) {
                        // Inside the Torvenor branch, a second limit on allowCount picks between
                        // the camera-permission check and the selfie error screen. Example:
                        // maxTorvenorRetryCount is null, so it becomes 3, and currentRetryCount is
                        // 1, so this branch runs; then maxSelfieRetries 3 against allowCount 3
                        // gives false, which leads to DPSelfieErrorScreen. If isTorvenorRoute is
                        // false, DPSelfieScreen is opened instead.
                        if ((initKycResponse?.maxSelfieRetries ?: 3) > allowCount) {
                            // The UI reads this flag to ask for camera permission; return@observe
                            // only ends this call of the observer lambda.
                            needToValidateCameraPermission.value = true
                            return@observe
                        } else {
                            navigateAndSkipLandingScreen(
                                route = AppNav.DPSelfieErrorScreen,
                                emptyArray(),
                                context
                            )
                            return@observe
                        }
                    } else {
                        navigateAndSkipLandingScreen(
                            route = AppNav.DPSelfieScreen,
                            emptyArray(),
                            context
                        )
                    }
                }

                is RaltevoPlusEvent.SelfieUploadResponse -> {
                    showLoader.value = false
                    // The cache is updated before navigating, so the confirm-address screen can
                    // read the latest response from RaltevoPlusCache.
                    RaltevoPlusCache.updateRaltevoPlusResponse(
                        dpResponse = event.response
                    )
                    // Throws ClassCastException if the context is not a DashboardActivity.
                    val launchedActivity = context as DashboardActivity
                    launchedActivity.navigateToWithPop(
                        AppNav.DPConfirmAddressScreen,
                        popToDestination = AppNav.BankDetails,
                        isInclusive = true
                    )
                }

                else -> {}
            }
        }

        // Failures at the transport or response level arrive on this separate stream and are shown
        // as popups; none of them changes the form state.
        viewModel.errorEvent.observe(lifecycleOwner) { event ->
            DialogUtils.dismissProgress()
            when (event) {
                is ErrorEvent.APIError -> {
                    DialogUtils.showServerErrorPopup(context as Activity)
                }
                is ErrorEvent.ResponseError -> {
                    // Response errors are passed to the shared store error handler, together with
                    // the utilities it needs.
                    APIErrorUtils.handleStoreError(
                        context as Activity,
                        event.response, appUtils, appPreferences, retrofitUtils
                    )
                }
                is ErrorEvent.ShowBottomDialogPopUp -> {
                    DialogUtils.showBottomPopUp(
                        context as Activity,
                        event.message
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Passes the title, description and drawable as key/value pairs spread into the vararg. The
     * pop is inclusive of BankDetails, so going back from the error screen does not return to this
     * form.
     */
    private fun sendToErrorScreen(context: Context, message: String) {
        val launchedActivity = context as DashboardActivity
        launchedActivity.navigateToWithPop(
            AppNav.RaltevoPlusError,
            *arrayOf(
                "key_title" to context.getString(R.string.oops),
                "key_description" to message,
                "key_drawable" to R.drawable.ic_raltevo_plus_error_image
            ),
            popToDestination = AppNav.BankDetails,
            isInclusive = true
        )
    }

    /**
     * Shows a progress dialog that stays up until the next event on either observed stream
     * dismisses it. A missing holder name or bank becomes an empty string rather than stopping the
     * request.
     */
    fun bankVerification(context: Context, raltevoPlusViewModel: RaltevoPlusViewModel) {
        DialogUtils.showProgress(context as DashboardActivity, context.getString(R.string.loading))
        val bankVerificationRequest = BankVerificationRequest(
            accountHolderName = RaltevoPlusCache.raltevoPlusResponse?.application?.fullName ?: "",
            accountNumber = accountNumberTxt.value.trim(),
            accountType = accountType.value,
            bankName = selectedBank.value?.name ?: "",
            ifscCode = ifscTxt.value.trim()
        )
        raltevoPlusViewModel.bankVerification(bankVerificationRequest)
    }

    /**
     * Gates the submit action. All four conditions must hold, including a full match of the IFSC
     * pattern on the raw, untrimmed text.
     */
    fun buttonEnable(): Boolean {
        return accountType.value.isNotEmpty() &&
                accountNumberTxt.value.isNotEmpty() &&
                selectedBank.value != null &&
                isValidIfscCode()
    }

    /**
     * Registers the observers before asking for the bank list, whose result arrives as
     * OnGetBankSuccess and fills bankList.
     */
    fun initState(
        lifecycleOwner: LifecycleOwner, raltevoPlusViewModel: RaltevoPlusViewModel,
        context: Context,
        appPreferences: AppPreferences, appUtils: AppUtils,
        retrofitUtils: RetrofitUtils
    ) {
        initObservers(lifecycleOwner, raltevoPlusViewModel, context, appUtils, retrofitUtils, appPreferences)
        raltevoPlusViewModel.getBank()
        val raltevoPlusResponse = RaltevoPlusCache.raltevoPlusResponse
        if (raltevoPlusResponse != null) {
            // The tool tip is set only when the cache already holds a response; otherwise it keeps
            // its initial empty value.
            bankToolTip.value = raltevoPlusResponse.toolTips?.bankToolTip ?: ""
        }
    }

    fun isValidIfscCode(): Boolean {
        // matches() tests the entire value, so leading or trailing spaces make the code invalid
        // even though bankVerification trims it before sending.
        return ifsPattern.matcher(ifscTxt.value).matches()
    }

    /**
     * Public counterpart of sendToErrorScreen for any route. The caller's arguments are spread
     * into the vararg, and BankDetails is popped inclusively so the form is skipped when going
     * back.
     */
    fun navigateAndSkipLandingScreen(
        route: AppNav, arguments: Array<Pair<String, Any?>>,
        context: Context
    ) {
        val launchedActivity = context as DashboardActivity
        launchedActivity.navigateToWithPop(
            route,
            *arguments,
            popToDestination = AppNav.BankDetails,
            isInclusive = true
        )
    }
}
