/*
 * Holds the selfie screen's Compose flags and, once constructed, listens to the view model's event
 * and error streams for the given lifecycle owner. A successful upload stores its response in
 * RaltevoPlusCache and then moves to the confirm-address screen, removing the selfie screen from
 * the back stack. Error events are passed to dialog or store-error helpers. The context must be a
 * DashboardActivity for the success path and an Activity for the error paths, because it is cast
 * directly.
 */
package com.zaldaVia.features.dhaniplus.ui.state

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.dhaniplus.cache.RaltevoPlusCache
import com.zaldaVia.features.dhaniplus.event.DPSelfieEvent
import com.zaldaVia.features.dhaniplus.ui.DPSelfieViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

class SelfieDetailsState(
    private val dpSelfieViewModel: DPSelfieViewModel,
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val retrofitUtils:RetrofitUtils
) {

    /**
     * Each flag is a Compose MutableState, so the composables that read it recompose when it is
     * written. This class only declares these flags and never reads or sets them itself.
     */
    var cameraClick = mutableStateOf(false)
    var showPermission = mutableStateOf(true)
    var openCamera = mutableStateOf(false)
    var showDialog = mutableStateOf(false)
    var errorMessage = mutableStateOf("")
    var imageSaved = mutableStateOf(false)
    var continueClick = mutableStateOf(false)
    var dataSaved = mutableStateOf(false)
    var isSupportBottomSheet = mutableStateOf(false)
    init {
        // The observers are registered in init, so they start as soon as the object exists.
        // LiveData removes them when the owner is destroyed.
        initObservers(lifecycleOwner)
    }

    private fun initObservers(
        lifecycleOwner: LifecycleOwner
    ) {
        dpSelfieViewModel.event.observe(lifecycleOwner) {
            when (it) {
                is DPSelfieEvent.SelfieUploadResponse -> {
                    // The cache is updated before navigating, so the response is already stored
                    // when the confirm-address screen opens.
                    RaltevoPlusCache.updateRaltevoPlusResponse(it.response)
                    (context as DashboardActivity).navigateToWithPop(
                        AppNav.DPConfirmAddressScreen, popToDestination =
                        AppNav.DPSelfieScreen, isInclusive = true
                    )
                }
            }
        }
        // Error types not listed here fall into the empty else branch and are ignored.
        dpSelfieViewModel.errorEvent.observe(lifecycleOwner) { errorEvent ->
            when (errorEvent) {
                is ErrorEvent.APIError -> {
                    DialogUtils.showServerErrorPopup(context as Activity)
                }
                is ErrorEvent.ResponseError -> {
                    APIErrorUtils.handleStoreError(context as Activity, errorEvent.response, appUtils, appPreferences,retrofitUtils)
                }
                is ErrorEvent.ShowBottomDialogPopUp -> {
                    DialogUtils.showBottomPopUp(context as Activity, errorEvent.message)
                }
                else -> {}
            }
        }
    }

}
