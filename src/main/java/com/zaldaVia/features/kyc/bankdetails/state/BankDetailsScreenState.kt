/*
 * Holds the Compose state of the KYC bank-details form and reacts to its view model's events. On
 * construction it subscribes to the view model's event and error streams and requests the bank
 * list. The list result fills bankList, while each bank-verification outcome sets the message and
 * continue flag, then opens the status sheet one second later. bankVerification builds the request
 * from the typed fields plus the cached KYC application, and redirectNextKycStep reads the video
 * KYC values stored on success to pick the next screen.
 */
package com.zaldaVia.features.kyc.bankdetails.state

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.dhaniplus.api.request.BankVerificationRequest
import com.zaldaVia.features.kyc.KycEvent
import com.zaldaVia.features.kyc.bankdetails.BankDetailsViewModel
import com.zaldaVia.features.kyc.model.KycCache
import com.zaldaVia.features.onefreedom.data.network.response.BankListResponse
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

class BankDetailsScreenState(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val retrofitUtils: RetrofitUtils,
    val appPreferences: AppPreferences,
    val appUtils: AppUtils,
    val kycBankDetailViewModel: BankDetailsViewModel,
) {
    var ifscTxt: MutableState<String> = mutableStateOf("")
    var accountNumberTxt: MutableState<String> = mutableStateOf("")
    var bankSearchTxt: MutableState<String> = mutableStateOf("")
    var accountType: MutableState<String> = mutableStateOf("savings")
    var selectedBank = mutableStateOf<BankListResponse.BankListResponseItem?>(null)
    var bankList = mutableStateOf<List<BankListResponse.BankListResponseItem>>(emptyList())

    var bankVerificationResponseMsg = mutableStateOf("")
    /**
     * Plain Boolean rather than MutableState, so writing it does not trigger recomposition by
     * itself; each verification handler sets it before the delayed sheet flag change.
     */
    var isContinueButtonVisible = false

    var isBankListBottomSheet = mutableStateOf(false)
    var isBankVerificationStatusBottomSheet = mutableStateOf(false)

    //  For going to next screen
    val videoKycRequired = mutableStateOf(false)
    val canSkipVideoKyc = mutableStateOf(false)
    val kycApplicationId = mutableStateOf("")

    init {
        initObservers()
        // Property initializers run before init, so bankList is still its empty initial value here
        // and the list is requested whenever a state object is built.
        if (bankList.value.isEmpty()) {
            kycBankDetailViewModel.getBank()
        }
    }

    private fun initObservers() {
        kycBankDetailViewModel.event.observe(
            lifecycleOwner,
            Observer<KycEvent> { event ->
                DialogUtils.dismissProgress()
                // The progress dialog is dismissed for every event, including those ignored by the
                // else branch.
                when (event) {
                    is KycEvent.OnGetBankSuccess -> {
                        bankList.value = event.response
                    }

                    is KycEvent.OnBankVerificationSuccess -> {
                        // Set Video kyc required & Can Skip Video Kyc
                        val bankVerificationResponse = event.response

                        // Fallback chain: a null response or null field falls to the cached
                        // application value, then to false, so a missing value means no video KYC.
                        videoKycRequired.value =
                            bankVerificationResponse?.videoKycRequired
                                ?: KycCache.kycArgument.kycApplicationResponse?.videoKycRequired
                                        ?: false

                        canSkipVideoKyc.value =
                            bankVerificationResponse?.canSkipVideoKyc
                                ?: KycCache.kycArgument.kycApplicationResponse?.canSkipVideoKyc
                                        ?: false

                        // This id is what redirectNextKycStep passes to the video KYC screen; it
                        // falls back to the cached application and then to an empty string.
                        kycApplicationId.value =
                            bankVerificationResponse?.udioRefId
                                ?: KycCache.kycArgument.kycApplicationResponse?.udioRefId
                                        ?: ""

                        bankVerificationResponseMsg.value =
                            context.getString(R.string.txt_bank_validation_body)

                        isContinueButtonVisible = true

                        // The sheet flag is set one second later on the main looper; no handle is
                        // kept, so the post cannot be cancelled from here.
                        Handler(Looper.getMainLooper()).postDelayed({
                            isBankVerificationStatusBottomSheet.value = true
                        }, 1000L)
                    }

                    is KycEvent.OnBankVerificationError -> {
                        // The failure text from the event replaces the success text, and the
                        // continue flag is cleared so the sheet offers no way forward.
                        bankVerificationResponseMsg.value = event.message
                        isContinueButtonVisible = false

                        Handler(Looper.getMainLooper()).postDelayed({
                            isBankVerificationStatusBottomSheet.value = true
                        }, 1000L)
                    }

                    is KycEvent.OnBankVerificationMaxAttemptError -> {
                        bankVerificationResponseMsg.value = event.message
                        isContinueButtonVisible = false

                        Handler(Looper.getMainLooper()).postDelayed({
                            isBankVerificationStatusBottomSheet.value = true
                        }, 1000L)
                    }
                    else -> {}
                }
            })

        // Error events get no handling here beyond handleError; the progress dialog is not
        // dismissed on this path.
        kycBankDetailViewModel.errorEvent.observe(
            lifecycleOwner,
            Observer<ErrorEvent> { event ->
                handleError(
                    event,
                    context,
                    appUtils,
                    retrofitUtils
                )
            })
    }

    fun bankVerification(
        context: Context,
        kycBankDetailViewModel: BankDetailsViewModel,
    ) {
        // The cast requires the passed context to be a DashboardActivity, otherwise it throws
        // ClassCastException before any request is made.
        DialogUtils.showProgress(context as DashboardActivity, context.getString(R.string.loading))

        var name =
            KycCache.kycArgument.kycApplicationResponse?.fullName ?: ""

        // Name fallback: with no full name, first and last names are joined and trimmed, so a
        // first name alone gives no trailing space; if both are missing the name becomes "NA".
        if (name.isEmpty()) {
            name =
                (KycCache.kycArgument.kycApplicationResponse?.firstName.orEmpty() + " " + KycCache.kycArgument.kycApplicationResponse?.lastName.orEmpty()).trim()
            if (name.isEmpty()) {
                name = "NA"
            }
        }

        // bankName carries the selected bank's code, or "" if none; account number and IFSC are
        // trimmed here, though buttonEnable checks them untrimmed.
        kycBankDetailViewModel.bankVerification(
            bankVerificationRequest = BankVerificationRequest(
                accountHolderName = name,
                accountNumber = accountNumberTxt.value.trim(),
                accountType = accountType.value,
                bankName = selectedBank.value?.code ?: "",
                ifscCode = ifscTxt.value.trim()
            )
        )
    }

    /** The last text typed in the account number and IFSC fields ("" once cleared). */
    val accountError = mutableStateOf("")
    val ifscError = mutableStateOf("")

    /** Keeps the fields as typed, the IFSC in capitals as isValidIfscCode reads it. */
    fun onValueChange(ifsc: String, accountNumber: String) {
        // Upper-casing lets lowercase typing satisfy the [A-Z] classes of the IFSC pattern.
        ifscTxt.value = ifsc.uppercase()
        accountNumberTxt.value = accountNumber
    }

    /** Once the sheet is hidden (also by a swipe), the bank list is no longer asked for. */
    fun onSheetStatusChange(value: ModalBottomSheetValue) {
        // Only Hidden clears the flag; other sheet values leave it as it is.
        if (value == ModalBottomSheetValue.Hidden) isBankListBottomSheet.value = false
    }

    /** After the bank check: video KYC when the application needs it, else the KYC is complete. */
    fun redirectNextKycStep(context: Context) {
        // Both values come from OnBankVerificationSuccess; left at their false defaults, the flow
        // goes to the congratulation screen.
        if (videoKycRequired.value) {
            AppNav.VideoKycScreen.navigate(context, kycApplicationId.value, canSkipVideoKyc.value)
        } else {
            (context as DashboardActivity).navigateTo(AppNav.KycCongratulationScreen)
        }
    }

    fun buttonEnable(): Boolean {
        // accountType starts as "savings", so that check only fails if it is set to empty. The
        // IFSC needs 11 characters: four capitals, a literal 0, then six letters or digits, so
        // "ABCD0123456" passes and "ABCD1123456" fails at the fifth character.
        return accountType.value.length > 0 &&
                accountNumberTxt.value.length > 0 &&
                selectedBank.value != null &&
                ifscTxt.value.matches("^[A-Z]{4}0[A-Z0-9]{6}$".toRegex())
    }

    /**
     * Same IFSC pattern as buttonEnable, checked without the other field requirements.
     */
    fun isValidIfscCode(): Boolean {
        return ifscTxt.value.matches("^[A-Z]{4}0[A-Z0-9]{6}$".toRegex())
    }
}
