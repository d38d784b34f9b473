package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.transfermoney.viewmodel.AddBankAccountViewModel
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyEvent
import com.zaldaVia.mobile.R
import com.zaldaVia.model.AddBeneficiaryRequest
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the add-bank-account form as Compose state. Observers are registered at construction and
 * are bound to lifecycleOwner.
 */
class AddBankAccountScreenState(
    private val context: Context,
    private val appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: AddBankAccountViewModel
) {
    val isButtonEnabled = mutableStateOf(false)
    val onBackAccountAddedSuccess = mutableStateOf(false)
    
    val accountHolderName = mutableStateOf("")
    val accountNumber = mutableStateOf("")
    val ifscCode = mutableStateOf("")
    val branchName = mutableStateOf("")
    val confirmAccountNumber = mutableStateOf("")
    val nickName = mutableStateOf("")
    val mobileNumber = mutableStateOf("")
    val selectedAccountType = mutableStateOf("savings")
    val fieldErrorText = mutableStateOf("")
    val fieldViewType = mutableStateOf(0)

    init {
        initObserver()
    }

    private fun initObserver() {
        // Events arrive only while lifecycleOwner is active, and observers are removed when it is
        // destroyed.
        viewModel.event.observe(lifecycleOwner) { event ->
            when (event) {
                is TransferMoneyEvent.OnBranchNameReceived -> {
                    branchName.value = event.branchName
                    // The branch name arrives asynchronously, so the button check must run again
                    // once it lands.
                    shouldActivateButton()
                }

                is TransferMoneyEvent.OnBankAccountAddedSuccess -> {
                    onBackAccountAddedSuccess.value = true
                }

                is TransferMoneyEvent.ShowLoading          -> DialogUtils.showProgress(context as DashboardActivity, "")
                is TransferMoneyEvent.HideLoading          -> DialogUtils.dismissProgress()
                else                                         -> {}
            }
        }
        viewModel.errorEvent.observe(lifecycleOwner) { event: ErrorEvent ->
            handleError(event, context, appUtils, retrofitUtils)
        }
    }

    fun onAddBankAccountClicked() {
        isButtonEnabled.value = false
        // Re-enable the button shortly after to avoid repeated submissions
        lifecycleOwner.lifecycleScope.launch {
            // Re-enables after 500 ms whatever the request's outcome.
            delay(500)
            isButtonEnabled.value = true
        }
        viewModel.addBankAccount(
            AddBeneficiaryRequest(
                accountHolderName.value,
                accountNumber.value,
                selectedAccountType.value,
                ifscCode.value,
                appUtils.userPreferences.getStringFromUserPreference("mobile_number"),
                accountHolderName.value, true
            )
        )
    }

    fun shouldActivateButton() {
        // Enabled only when the name is non-empty, the account number has at least 11 characters,
        // and a branch name was received. IFSC is not checked directly.
        isButtonEnabled.value =
            accountHolderName.value.isNotEmpty() && accountNumber.value.length >= BANK_IFSC_CODE_LENGTH && branchName.value.isNotEmpty()
    }

    /**
     * Only the first matching branch applies. A field that passes clears the single shared error,
     * even one set by another field.
     */
    fun validateBankField(fieldType: Int) {
        if (fieldType == ACCOUNT_HOLDER_NAME && accountHolderName.value.isEmpty()) {
            fieldErrorText.value = context.getString(R.string.account_name_empty)
            fieldViewType.value = ACCOUNT_HOLDER_NAME
        } else if (fieldType == ACCOUNT_NUMBER && accountNumber.value.isEmpty()) {
            fieldErrorText.value = context.getString(R.string.account_number_empty)
            fieldViewType.value = ACCOUNT_NUMBER
        } else if (fieldType == ACCOUNT_NUMBER && accountNumber.value.length < BANK_IFSC_CODE_LENGTH) {
            fieldErrorText.value = context.getString(R.string.account_num_length)
            fieldViewType.value = ACCOUNT_NUMBER
        } else if (fieldType == IFSC_CODE && ifscCode.value.isEmpty()) {
            fieldErrorText.value = context.getString(R.string.ifsc_code_empty)
            fieldViewType.value = IFSC_CODE
        } else if (fieldType == IFSC_CODE && ifscCode.value.length < BANK_IFSC_CODE_LENGTH) {
            // Clears any earlier branch name so the button disables. The error text is left
            // unchanged.
            branchName.value = ""
        } else if (fieldType == BRANCH_NAME && branchName.value.isEmpty()) {
            fieldErrorText.value = context.getString(R.string.branch_name_empty)
            fieldViewType.value = BRANCH_NAME
        } else {
            fieldErrorText.value = ""
            // 0 means no field is in error.
            fieldViewType.value = 0
        }
    }

    // Called by WishListingObserver: each hands the observed value on to function.
    companion object {
        @JvmStatic fun onEvent(value: Any?, function: (Any?) -> Unit) = function(value)
        @JvmStatic fun onError(value: Any?, function: (Any?) -> Unit) = function(value)
    }
}
