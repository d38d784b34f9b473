/*
 * Holds the Compose state for a pincode bottom sheet and reacts to pincode events from the
 * pharmacy home view model. Building the object registers LiveData observers on lifecycleOwner. A
 * success event stores the pincode in preferences, passes it to both view models, and clears the
 * input and error text. An error event shows its message instead. Both branches then call
 * emptyPinCodeEvent, and removeObserver detaches everything.
 */
package com.zaldaVia.features.store.ui.pincode

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.store.event.PharmacyHomeEvent
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.features.store.viewmodel.PharmacyHomeViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

class PinCodeBottomSheetDiscoveryState(
    val context: Context,
    val appUtils: AppUtils,
    val analyticsHelper: AnalyticsHelper,
    val appPreferences: AppPreferences,
    val retrofitUtils: RetrofitUtils,
    val lifecycleOwner: LifecycleOwner,
    val discoveryProductsViewModel: DiscoveryProductsViewModel,
    val pharmacyHomeViewModel: PharmacyHomeViewModel
) {

    /**
     * An empty string means no error: it is filled from a PinCodeErrorMessage event and reset to
     * empty on success.
     */
    val errorMessage = mutableStateOf("")
    /**
     * Holds the input text, which is cleared once a pincode is accepted.
     */
    val textPinCode = mutableStateOf("")
    val pinCodeSuccess = mutableStateOf(false)

    /**
     * Observers attach during construction, so events are handled before any other call;
     * removeObserver undoes this.
     */
    init {
        initObservers()
    }

    fun initObservers() {
        // LiveData delivers to this observer only while lifecycleOwner is at least started.
        pharmacyHomeViewModel.pinCodeEvent.observe(lifecycleOwner) {
            when (it) {
                is PharmacyHomeEvent.PinCodeSuccess -> {
                    pinCodeSuccess.value = true

                    // No store session yet: flag the pincode to be synced
                    if (!appUtils.isStoreSessionExists(appPreferences)) {
                        appUtils.userPreferences.putBooleanInUserPreference(
                            "sync_pincode",
                            true
                        )
                    }

                    // A missing response or pincode becomes an empty string, which is stored and
                    // pushed to both view models as is.
                    val pinCode = it.checkPinCodeResponse?.pincode ?: ""
                    appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                        "pincode",
                        pinCode
                    )
                    // Both view models get the same value, so discovery products and pharmacy home
                    // share one pincode.
                    pharmacyHomeViewModel.setPinCode(pinCode)
                    discoveryProductsViewModel.setPinCode(pinCode)
                    textPinCode.value = ""

                    appUtils.userPreferences.putBooleanInUserPreference(
                        "shown_pincode_popup",
                        true
                    )

                    errorMessage.value = ""
                    // This is called only after the state updates, in both handled branches.
                    pharmacyHomeViewModel.emptyPinCodeEvent()
                }

                is PharmacyHomeEvent.PinCodeErrorMessage -> {
                    errorMessage.value = it.errorMessage ?: ""
                    pharmacyHomeViewModel.emptyPinCodeEvent()
                }

                else -> {}
            }
        }


        // API failures come on a separate stream and go straight to handleStoreApiError, which
        // gets the context and helpers it needs.
        pharmacyHomeViewModel.pinCodeErrorEvent.observe(lifecycleOwner) {
            handleStoreApiError(it, context, appUtils, appPreferences, retrofitUtils)
        }
    }

    fun removeObserver() {
        // Drops every pinCodeEvent and pinCodeErrorEvent observer tied to lifecycleOwner.
        pharmacyHomeViewModel.pinCodeEvent.removeObservers(lifecycleOwner)
        pharmacyHomeViewModel.pinCodeErrorEvent.removeObservers(lifecycleOwner)
    }
}
