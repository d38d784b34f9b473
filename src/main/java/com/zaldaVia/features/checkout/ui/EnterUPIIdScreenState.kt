/*
 * Holds the Compose state for entering and validating a UPI ID, and wires it to
 * StorePaymentViewModel. The constructor registers observers straight away. validateVPA shows a
 * progress dialog and sends the trimmed ID to the view model. The observers then close that dialog
 * on any event or error, and turn the outcome into isVPAValidated, showInvalidVPAError or an API
 * error handler call.
 */
package com.zaldaVia.features.checkout.ui

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.checkout.viewmodel.StorePaymentEvent
import com.zaldaVia.features.checkout.viewmodel.StorePaymentViewModel
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.utils.DialogUtils

class EnterUPIIdScreenState(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: StorePaymentViewModel
) {

    val enteredUpiId: MutableState<String> = mutableStateOf("")
    val isButtonEnabled: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Holds the failure message from OnValidateVPAFailed, and stays empty until a failure arrives.
     */
    val showInvalidVPAError: MutableState<String> = mutableStateOf("")
    val isVPAValidated: MutableState<Boolean> = mutableStateOf(false)

    init {
        initObserver()
    }

    private fun initObserver() {
        with(viewModel) {

            event
                .observe(lifecycleOwner) {
                    // Closed for every event, even those that fall into the empty else branch.
                    DialogUtils.dismissProgress()
                    when (it) {
                        is StorePaymentEvent.OnValidateVPASuccess -> {
                            isVPAValidated.value = true
                        }
                        is StorePaymentEvent.OnValidateVPAFailed -> {
                            showInvalidVPAError.value = it.message
                        }
                        else -> {}
                    }
                }

            errorEvent
                .observe(lifecycleOwner) {
                    DialogUtils.dismissProgress()
                    // A null error only closes the dialog.
                    if (it != null) {
                        it.handleStoreApiError(this@EnterUPIIdScreenState.context)
                    }
                }
        }
    }

    fun validateVPA() {
        // The context must be an Activity, or this cast throws a ClassCastException.
        DialogUtils.showProgress(context as Activity, "")
        with(viewModel) {
            // Trimming keeps surrounding spaces from reaching validation.
            validateVPA(enteredUpiId.value.trim())
        }
    }
}
