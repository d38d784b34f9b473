/*
 * Holds the Compose state for a PAN entry and profile form. The form is seeded from the response
 * cached in RaltevoPlusCache and updated by events from RaltevoPlusViewModel. initState must run
 * first: it registers observers on the view model's event and errorEvent streams, then fills the
 * PAN, tooltip, occupation list and verified flag from the cache. panVerification and
 * daasCheckRequest open a progress dialog and call the view model. The observers close that
 * dialog, write responses back to the cache, and either update fields or navigate to the error or
 * bank details screen. The context passed in is cast to DashboardActivity or Activity, so it must
 * be one.
 */
package com.zaldaVia.features.dhaniplus.ui.state

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.dhaniplus.api.request.DaasRequest
import com.zaldaVia.features.dhaniplus.api.request.PanVerificationRequest
import com.zaldaVia.features.dhaniplus.api.response.CommonDialogData
import com.zaldaVia.features.dhaniplus.cache.RaltevoPlusCache
import com.zaldaVia.features.dhaniplus.event.RaltevoPlusEvent
import com.zaldaVia.features.dhaniplus.ui.model.RaltevoPlusStatusType
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DateUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import java.util.regex.Pattern

class PanDetailsState {
    val panNumberTxt = mutableStateOf("")
    val isPanVerify = mutableStateOf(false)
    val panError = mutableStateOf("")

    val commonDialogData = mutableStateOf<CommonDialogData?>(null)
    val isSupportBottomSheet = mutableStateOf(false)
    val isOccupationBottomSheet = mutableStateOf(false)
    val checkTerms = mutableStateOf(true)

    val nameTxt = mutableStateOf("")
    val dob = mutableStateOf("")
    val occupation = mutableStateOf("")
    val income = mutableStateOf("")

    val isNameReadOnly = mutableStateOf(false)
    val isDOBReadOnly = mutableStateOf(false)

    val occupationList = mutableStateListOf<String>()

    val panToolTip = mutableStateOf("")
    val dobRequest = mutableStateOf("")

    var panReadOnly = mutableStateOf(false)

    /**
     * Gates the submit button: true only once the PAN is verified, every text field is non-empty,
     * dobRequest holds a server-format date and the terms box is ticked, which it is by default.
     */
    fun isButtonEnabled() =
        isPanVerify.value && nameTxt.value.isNotEmpty() && dob.value.isNotEmpty() && dobRequest.value.isNotEmpty() &&
                occupation.value.isNotEmpty() && income.value.isNotEmpty() && checkTerms.value

    /**
     * Matches five uppercase letters, four digits and one uppercase letter, ten characters in all,
     * such as "ABCDE1234F"; used with matches(), so the whole string must fit.
     */
    val panPattern: Pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}")


    fun initState(
        lifecycleOwner: LifecycleOwner,
        raltevoPlusViewModel: RaltevoPlusViewModel,
        context: Context,
        appPreferences: AppPreferences,
        appUtils: AppUtils,
        retrofitUtils: RetrofitUtils
    ) {
        initObservers(lifecycleOwner, raltevoPlusViewModel, context, appPreferences, appUtils, retrofitUtils)

        // With an empty cache nothing is seeded and every field keeps its default.
        RaltevoPlusCache.raltevoPlusResponse?.let {
            panToolTip.value = it.toolTips?.panToolTip ?: ""

            it.occupations?.let { occupations ->
                occupationList.addAll(occupations)
            }

            it.application?.let {
                it.panNumber?.let {
                    panNumberTxt.value = it
                }
            }
            // walletKyc is read after application, so when both carry a PAN the wallet one is
            // shown.
            it.walletKyc?.let {
                it.panNumber?.let {
                    panNumberTxt.value = it
                }
            }

            // True only when the application status equals the PAN_VERIFIED type; a missing
            // application gives false.
            isPanVerify.value = it.application?.status == RaltevoPlusStatusType.PAN_VERIFIED.type

            setNameAndDob()

        }
    }

    private fun initObservers(
        lifecycleOwner: LifecycleOwner,
        raltevoPlusViewModel: RaltevoPlusViewModel,
        context: Context,
        appPreferences: AppPreferences,
        appUtils: AppUtils,
        retrofitUtils: RetrofitUtils
    ) {
        // Each event first closes the progress dialog opened by panVerification or
        // daasCheckRequest, whatever the outcome.
        raltevoPlusViewModel.event.observe(lifecycleOwner, Observer { event ->
            DialogUtils.dismissProgress()
            when (event) {

                is RaltevoPlusEvent.OnRaltevoPlusApplicationSuccess -> {
                    RaltevoPlusCache.updateRaltevoPlusResponse(event.response)
                }

                is RaltevoPlusEvent.OnPanVerificationSuccess -> {
                    // The cache is refreshed before setNameAndDob so that name and date of birth
                    // come from the new response.
                    isPanVerify.value = true
                    RaltevoPlusCache.updateRaltevoPlusResponse(event.response)
                    setNameAndDob()
                }

                is RaltevoPlusEvent.OnPanVerificationError -> {
                    // Shown inline under the PAN field, leaving the form open for another attempt.
                    panError.value = event.message
                }

                is RaltevoPlusEvent.OnPanNotServiceableError -> {
                    // This and the blocking PAN errors below all take the same route to the error
                    // screen with the server message.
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

                is RaltevoPlusEvent.OnDaasRequestSuccess -> {
                    // The cache is updated before navigating so bank details sees the latest
                    // response; PanDetails is popped inclusively, so going back skips this form.
                    RaltevoPlusCache.updateRaltevoPlusResponse(event.response)
                    (context as DashboardActivity).navigateToWithPop(
                        AppNav.BankDetails,
                        popToDestination = AppNav.PanDetails,
                        isInclusive = true,
                    )
                }
                else -> {}
            }
        })

        // A generic API failure shows a server error popup, an error response goes to
        // APIErrorUtils.handleStoreError, and a message event becomes a bottom popup.
        raltevoPlusViewModel.errorEvent.observe(lifecycleOwner, Observer { event ->
            DialogUtils.dismissProgress()
            when (event) {
                is ErrorEvent.APIError -> {
                    DialogUtils.showServerErrorPopup(context as Activity)
                }
                is ErrorEvent.ResponseError -> {
                    APIErrorUtils.handleStoreError(
                        context as Activity,
                        event.response,
                        appUtils, appPreferences, retrofitUtils
                    )
                }
                is ErrorEvent.ShowBottomDialogPopUp -> {
                    DialogUtils.showBottomPopUp(context as Activity, event.message)
                }
                else -> {}
            }
        })
    }

    /**
     * Opens RaltevoPlusError with a title, the message and an image as arguments, removing
     * PanDetails from the back stack.
     */
    private fun sendToErrorScreen(context: Context, message: String) {
        (context as DashboardActivity).navigateToWithPop(
            AppNav.RaltevoPlusError,
            *arrayOf(
                "key_title" to context.getString(R.string.oops),
                "key_description" to message,
                "key_drawable" to R.drawable.ic_raltevo_plus_error_image
            ),
            popToDestination = AppNav.PanDetails,
            isInclusive = true,
        )
    }

    /**
     * Copies name and date of birth from the cached application and locks each field that receives
     * a non-empty value; missing or empty values leave the field editable and untouched.
     */
    private fun setNameAndDob() {
        RaltevoPlusCache.raltevoPlusResponse?.let {

            // A null panEditable counts as editable; only an explicit false locks the PAN field.
            this.panReadOnly.value = it.panEditable == false

            it.application?.let {
                it.fullName?.let {
                    if (it.isNotEmpty()) {
                        this.nameTxt.value = it
                        isNameReadOnly.value = true
                    }
                }
            }

            it.application?.let {
                it.dob?.let {
                    if (it.isNotEmpty()) {
                        isDOBReadOnly.value = true
                        // A stored "1990-05-21 00:00:00" becomes "1990-05-21" for the request here
                        // and "21/05/1990" for display below.
                        val dateServerRequest = DateUtils.convertDateFormat(it, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        if (it.isNotEmpty()) {
                            dobRequest.value = dateServerRequest
                        }
                        val dateFormat = DateUtils.convertDateFormat(it, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy")
                        if (it.isNotEmpty()) {
                            dob.value = dateFormat
                        }
                    }
                }
            }
        }
    }

    fun panVerification(context: Context, raltevoPlusViewModel: RaltevoPlusViewModel) {
        // Clears the previous error so each attempt starts without one.
        panError.value = ""
        // Trimming and uppercasing apply only to the pattern check, so "abcde1234f" passes; the
        // request sends the trimmed text in its typed case.
        if (panPattern.matcher(panNumberTxt.value.trim().uppercase()).matches() && panNumberTxt.value.length >= 10) {
            DialogUtils.showProgress(context as DashboardActivity, context.getString(R.string.loading))
            raltevoPlusViewModel.panVerification(
                PanVerificationRequest(panNumberTxt.value.trim())
            )
        } else {
            panError.value = context.getString(R.string.invalid_pan)
        }
    }

    fun daasCheckRequest(context: Context, raltevoPlusViewModel: RaltevoPlusViewModel) {
        DialogUtils.showProgress(context as DashboardActivity, context.getString(R.string.loading))
        // Income text that is not a whole number becomes null through toIntOrNull, so "25,000" is
        // sent as null.
        raltevoPlusViewModel.daasCheck(
            DaasRequest(
                dobRequest.value,
                occupation.value,
                income.value.toIntOrNull()
            )
        )
    }
}
