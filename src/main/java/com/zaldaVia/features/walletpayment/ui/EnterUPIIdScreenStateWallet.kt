package com.zaldaVia.features.walletpayment.ui

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.core.utils.handleWalletApiError
import com.zaldaVia.features.walletpayment.utils.WalletPaymentResult
import com.zaldaVia.features.walletpayment.viewmodel.WalletPaymentViewModel
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

class EnterUPIIdScreenStateWallet(
    private val lifecycleOwner: LifecycleOwner,
    private val paymentViewModel: WalletPaymentViewModel,
    private val context: Context,
    private val appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils
) {
    val enteredUpiId: MutableState<String> = mutableStateOf("")
    val isButtonEnabled: MutableState<Boolean> = mutableStateOf(false)
    val isValidVpa: MutableState<Boolean> = mutableStateOf(false)
    val showInvalidUpiIdError: MutableState<Boolean> = mutableStateOf(false)
    val errorMessage: MutableState<String> = mutableStateOf("")

    init {
        initObserver()
    }

    /**
     * Both observers are bound to lifecycleOwner, so LiveData stops delivering once it is
     * destroyed and holds back results while it is inactive.
     */
    private fun initObserver() {
        paymentViewModel.walletPaymentResult.observe(lifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { result ->
                when (result) {
                    is WalletPaymentResult.OnValidateVPAFailed -> {
                        DialogUtils.dismissProgress()
                        isValidVpa.value = false
                        errorMessage.value = result.message
                        showInvalidUpiIdError.value = true
                    }

                    is WalletPaymentResult.OnValidateVPASuccess -> {
                        DialogUtils.dismissProgress()
                        isValidVpa.value = true
                        showInvalidUpiIdError.value = false
                    }

                    else -> {}
                }
            }
        }

        paymentViewModel.errorEvent.observe(lifecycleOwner) {
            handleWalletApiError(it, context, appUtils, retrofitUtils)
        }
    }

    fun validateVPA() {
        // context must be an Activity or this cast throws ClassCastException; trimming keeps
        // surrounding spaces out of the validated VPA.
        DialogUtils.showProgress(context as Activity, "")
        paymentViewModel.validateVPA(enteredUpiId.value.trim())
    }

    // Called by WishListingObserver: each hands the observed value on to function.
    companion object {
        @JvmStatic fun onFirstUpiIdEvent(value: Any?, function: (Any?) -> Unit) = function(value)
        @JvmStatic fun onSecondUpiIdEvent(value: Any?, function: (Any?) -> Unit) = function(value)
    }
}
