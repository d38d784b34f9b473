/*
 * Backs the request-quotation screen with Compose state: it loads the store's currently selected
 * prescriptions, lets the user unselect them, and places the quotation order for the chosen
 * address. Construction fills the upload options, registers lifecycle-bound observers on the view
 * model's event and errorEvent streams, then fires the first fetch. Every server change, such as
 * an unselect, is followed by a refetch. The prescription list and the Continue flag are therefore
 * rebuilt only from responses and never edited locally.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.order.api.request.PlaceQuotationRequest
import com.zaldaVia.features.order.api.response.PrescriptionData
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.UploadPrescriptionOption
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

/**
 * The lambda passed to UploadPrescriptionModel calls getSelectedStorePrescription, whose result
 * arrives as OnSelectedStorePrescriptionReceived in handleOrderMedicineEvent.
 */
class RequestQuotationScreenState(
    private val context: Context,
    viewModel: StoreOrderMedicineViewModel,
    appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils,
    private val lifecycleOwner: LifecycleOwner
) : UploadPrescriptionModel(
    viewModel,
    appUtils,
    { viewModel.getSelectedStorePrescription() }
) {
    val uploadPrescriptionOptionList: ArrayList<UploadPrescriptionOption> = arrayListOf()
    val selectedPrescriptionList: SnapshotStateList<PrescriptionData> = mutableStateListOf()
    val openCamera: MutableState<Boolean> = mutableStateOf(false)
    var currentPrescription: PrescriptionData? = null
    val showPrescriptionPreview = mutableStateOf(false)
    val isContinueButtonEnabled = mutableStateOf(false)
    val selectedAddress = mutableStateOf<EPharmacyAddressResponse?>(null)
    val isAddAddressEnabled = mutableStateOf(false)
    val showValidPrescriptionDialog = mutableStateOf(false)

    init {
        isFirstTime.value = true
        uploadPrescriptionOptionList.clear()
        uploadPrescriptionOptionList.addAll(
            getUploadPrescriptionOptionList(
                context,
                true
            )
        )

        handleOrderMedicineEvent()
        viewModel.getSelectedStorePrescription()
    }

    private fun handleOrderMedicineEvent() {
        // Both observers are tied to lifecycleOwner, so they stop when it is destroyed. The
        // success branch casts context to DashboardActivity, so this state must be built with that
        // activity as its context. On success it resets the order filters to "all" and an empty
        // query before opening MyOrders.
        viewModel.event.observe(lifecycleOwner, { event ->
            when (event) {
                is StoreOrderMedicineEvent.OnPlaceRequestQuotationSuccess -> {
                    (context as DashboardActivity).setFilterByOrder("all")
                    (context as DashboardActivity).setFilterSearchQueryOrder("")
                    (context as DashboardActivity).navigateTo(
                        AppNav.MyOrders,
                        "launch_type" to "pharmacy_quotation_order",
                        "order_id" to "",
                        popToStore = true
                    )
                }
                is StoreOrderMedicineEvent.OnSelectedStorePrescriptionReceived -> {
                    // The list is replaced, not merged, so it always mirrors the latest response.
                    // An empty response disables Continue.
                    selectedPrescriptionList.clear()
                    selectedPrescriptionList.addAll(event.response.prescriptions)
                    isContinueButtonEnabled.value = selectedPrescriptionList.isNotEmpty()
                }
                is StoreOrderMedicineEvent.OnUnselectSavedPrescriptionSuccess -> {
                    // Refetches so the list and the Continue button match the server after an
                    // unselect.
                    viewModel.getSelectedStorePrescription()
                }
                else -> {}
            }
        })
        // API failures go to the shared store error handler along with the context, preferences
        // and retrofit helpers.
        viewModel.errorEvent.observe(lifecycleOwner, {
            handleStoreApiError(
                it,
                context,
                appUtils,
                appUtils.userPreferences.appPreferences,
                retrofitUtils
            )
        })
    }

    fun placeQuotationRequest() {
        // With no address chosen, the request carries id 0L. A selected address with id 42 sends
        // 42.
        viewModel.getPlaceQuotationRequest(
            PlaceQuotationRequest(selectedAddress.value?.id ?: 0L)
        )
    }

    fun unSelectStorePrescription(prescriptionId: Int) {
        // Only asks the view model. The visible list changes once the unselect success event
        // triggers the refetch.
        viewModel.getUnselectSavedPrescription(prescriptionId)
    }
}
