/*
 * Holds the Compose-observable state for a required-documents and address-confirmation screen and
 * connects it to two view models. Construction registers LiveData observers first. It then loads
 * the user's first page of addresses on the cart view model's scope and requests the document
 * details, so the observers exist before the resulting events arrive. Observer callbacks fill the
 * document list, display text, minimum address length and dialog flags, or send errors to popups
 * and navigation. onConfirmClicked submits the primary address once it has loaded.
 */
package com.zaldaVia.features.dhaniplus.ui.state

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.dhaniplus.api.request.RaltevoPlusSubmitAddressRequest
import com.zaldaVia.features.dhaniplus.api.response.CommonDialogData
import com.zaldaVia.features.dhaniplus.api.response.Document
import com.zaldaVia.features.dhaniplus.event.RaltevoPlusEvent
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.EPharmacyPagination
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch

/**
 * The context is cast to Activity for error popups and to DashboardActivity for the pin-code
 * error, so passing any other Context throws ClassCastException when those paths run.
 */
class RequiredDocumentState(
    private val context: Context,
    private val raltevoPlusViewModel: RaltevoPlusViewModel,
    val epCartViewModel: EPCartViewModel,
    lifecycleOwner: LifecycleOwner,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils
) {
    /**
     * Each OnRequiredDocumentSuccess event appends its documents to the existing entries rather
     * than replacing them.
     */
    var requiredDocList: SnapshotStateList<Document> = mutableStateListOf()
    /**
     * Stays null until the address fetch succeeds with at least one address. While it is null,
     * onConfirmClicked returns without submitting.
     */
    val primaryAddress: MutableState<EPharmacyAddressResponse?> = mutableStateOf(null)
    var commonDialogData: MutableState<CommonDialogData?> = mutableStateOf(null)
    var isShowDialog: MutableState<Boolean> = mutableStateOf(false)
    var isAddressSheet: MutableState<Boolean> = mutableStateOf(false)
    var isConsentSheet: MutableState<Boolean> = mutableStateOf(false)
    var displayText: MutableState<String?> = mutableStateOf(null)
    var addressCharacterMinLimit: MutableState<Int?> = mutableStateOf(null)

    init {
        initObservers(lifecycleOwner)

        // Because this runs on epCartViewModel's viewModelScope, it is cancelled when that view
        // model is cleared, not when this state object is discarded.
        epCartViewModel.viewModelScope.launch {
            // Only page 1 with up to 5 addresses is requested, and only index 0 is kept. An empty
            // or null address list leaves primaryAddress null.
            when (val response = epCartViewModel.cartRepository.getEPharmacyUserAddresses(
                EPharmacyPagination(
                    pageNumber = 1,
                    pageSize = 5,
                )
            )) {
                is ResultType.Success -> {
                    // The first address in the list is used as the primary one
                    response.value.data?.addresses?.forEachIndexed { index, address ->
                        if (index == 0) {
                            primaryAddress.value = address
                        }
                    }
                }

                is ResultType.Error -> {
                    // After a failed fetch primaryAddress stays null, so confirming later does
                    // nothing.
                    DialogUtils.showServerErrorPopup(context as Activity)
                }
            }
        }

        raltevoPlusViewModel.getRequiredDocumentDetails()
    }

    fun initObservers(lifecycleOwner: LifecycleOwner) {
        // The observer is bound to lifecycleOwner and stops receiving events once that owner is
        // destroyed. Each call to initObservers adds another observer, so calling it again after
        // init would handle every event twice.
        raltevoPlusViewModel.event.observe(lifecycleOwner, Observer { event ->
            when (event) {
                is RaltevoPlusEvent.OnSubmitAddressSuccess -> {
                    commonDialogData.value =
                        CommonDialogData(
                            icon = R.drawable.ic_dp_apply_success,
                            title = context.getString(R.string.thank_you_for_applying),
                            meassage = "",
                            positiveBtnText = context.getString(R.string.back_to_home)
                        )
                    // The dialog data is set before this flag, so the dialog has its content when
                    // the flag turns it on.
                    isShowDialog.value = true
                }

                is RaltevoPlusEvent.OnRequiredDocumentSuccess -> {
                    requiredDocList.addAll(event.response.content.documents)
                    displayText.value = event.response.content.displayText
                    addressCharacterMinLimit.value =
                        event.response.content.addressCharacterMinLimit
                }

                is RaltevoPlusEvent.OnPinCodeNotServiceableError -> {
                    (context as DashboardActivity).navigateToWithPop(
                        AppNav.RaltevoPlusError,
                        *arrayOf(
                            "key_title" to context.getString(R.string.oops),
                            "key_description" to event.message,
                            "key_drawable" to R.drawable.ic_not_serviceable
                        ),
                        popToDestination = AppNav.DPConfirmAddressScreen,
                        isInclusive = true
                    )
                }
                else -> {}
            }
        });

        // API errors show a generic server popup, response errors go to the shared store error
        // handler, and bottom-dialog errors show the event's message.
        raltevoPlusViewModel.errorEvent.observe(lifecycleOwner, Observer { event ->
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
                    DialogUtils.showBottomPopUp(
                        context as Activity,
                        event.message
                    )
                }
                else -> {}
            }
        })
    }

    fun onConfirmClicked() {
        // Returns before any request when no primary address has been loaded.
        val address = primaryAddress.value ?: return
        // A null line1 or line2 is sent as an empty string. pincode and email go through toString,
        // so a null value there is sent as the text "null".
        raltevoPlusViewModel.submitAddress(
            RaltevoPlusSubmitAddressRequest(
                address.line1 ?: "",
                address.line2 ?: "",
                address.pincode.toString(),
                address.email.toString()
            )
        )
    }
}
