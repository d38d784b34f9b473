/*
 * Holds the Compose state for an upload-prescription screen and keeps it in step with the view
 * model's event stream. The constructor sets the cart-flow flag, sets the button, observes the
 * view model, fills the option list and requests the selected prescriptions. Each
 * received-prescriptions event replaces the list, picks a banner and recomputes the continue
 * button. An unselect success starts a new request, so removals reach the UI through that same
 * path. Call removeObserver when done, because the event observer is not bound to a lifecycle.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.model.CheckoutScreenName
import com.zaldaVia.features.checkout.utils.getCheckoutScreenValidation
import com.zaldaVia.features.order.api.response.PrescriptionData
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.StoreScreenLaunchSource
import com.zaldaVia.features.store.model.UploadPrescriptionOption
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

/**
 * The base model's upload callback requests the selected prescriptions again, so a new upload also
 * comes back through onChanged.
 */
class  UploadPrescriptionScreenState(
    private val context: Context,
    private val launchFrom: String,
    viewModel: StoreOrderMedicineViewModel,
    appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils,
    private val appPreferences: AppPreferences,
    private val lifecycleOwner: LifecycleOwner,
) :
    UploadPrescriptionModel(
        viewModel,
        appUtils,
        onPrescriptionUpload = { viewModel.getSelectedStorePrescription() },
    ), Observer<StoreOrderMedicineEvent?> {

    val selectedPrescriptionList = mutableStateListOf<PrescriptionData>()
    val showPrescriptionPreview = mutableStateOf(false)
    val showValidPrescriptionDialog = mutableStateOf(false)
    var currentPrescription = mutableStateOf<PrescriptionData?>(null)
    val openCamera = mutableStateOf(false)
    // This is a plain ArrayList, not snapshot state, so Compose will not see changes after init
    // fills it.
    val uploadPrescriptionOptionList = ArrayList<UploadPrescriptionOption>()
    val doNotHavePrescriptionSelected = mutableStateOf(false)
    val continueButtonText = mutableStateOf("")
    val isContinueButtonEnabled = mutableStateOf(false)
    val storeCheckoutResponse = mutableStateOf<EPCheckoutResponse?>(null)
    val isFromCartFlow = mutableStateOf(false)
    val bannerImageUrl = mutableStateOf("")

    // The button is set first while the list is still empty, so it starts disabled with the
    // generic text. The observer is registered before the request at the end.
    init {
        if (launchFrom == StoreScreenLaunchSource.CART.type) {
            isFromCartFlow.value = true
        }
        checkoutButtonObserver()
        handleOrderMedicineEvent()
        uploadPrescriptionOptionList.addAll(getUploadPrescriptionOptionList(context, false))
        viewModel.getSelectedStorePrescription()
    }

    override fun onChanged(value: StoreOrderMedicineEvent?) {
        when (value) {
            is StoreOrderMedicineEvent.OnSelectedStorePrescriptionReceived -> {
                // Clearing before adding replaces the list, so repeated responses do not pile up
                // duplicates.
                this.selectedPrescriptionList.clear()
                this.selectedPrescriptionList.addAll(value.response.prescriptions)
                bannerImageUrl.value =
                    if (isFromCartFlow.value) value.response.rxCartItemFlowBanner else value.response.quotationFlowBanner
                // The list may have changed between empty and non-empty, so the button state must
                // be recomputed.
                checkoutButtonObserver()
            }
            is StoreOrderMedicineEvent.OnUnselectSavedPrescriptionSuccess -> {
                // Re-fetching instead of removing locally keeps the list exactly as the server
                // returns it.
                viewModel.getSelectedStorePrescription()
            }
            else -> {}
        }
    }

    fun removeObserver() {
        viewModel.event.removeObserver(this)
    }

    private fun handleOrderMedicineEvent() {
        // observeForever ignores lifecycleOwner, unlike the error observer below, and stays active
        // until removeObserver is called.
        viewModel.event.observeForever(this)
        viewModel.errorEvent.observe(lifecycleOwner) {
            handleStoreApiError(it, context, appUtils, appUtils.userPreferences.appPreferences, retrofitUtils)
        }
    }

    // The opt-out flag wins over the list. For example, two selected prescriptions with
    // doNotHavePrescriptionSelected true still give an enabled "without prescription" button. The
    // last branch is always true when it is reached.
    fun checkoutButtonObserver() {
        if (doNotHavePrescriptionSelected.value) {
            isContinueButtonEnabled.value = true
            continueButtonText.value = context.getString(R.string.ep_continue_without_prescription)
        } else if (selectedPrescriptionList.isEmpty()) {
            isContinueButtonEnabled.value = false
            continueButtonText.value = context.getString(R.string.continue_btn_string)
        } else if (selectedPrescriptionList.isNotEmpty()) {
            isContinueButtonEnabled.value = true
            continueButtonText.value = context.getString(R.string.ep_continue_with_prescription)
        }
    }

    // Callback arguments are: the address-screen validation (cart) or 0 (order medicine), the
    // opt-out flag, null (cart) or launchFrom, and launchFrom. Any other source assumes the
    // context is a DashboardActivity.
    fun handleContinueButtonClick(uploadScreenResult: (Int?, Boolean?, String?, String?) -> Unit) {
        if (launchFrom == StoreScreenLaunchSource.CART.type){
            uploadScreenResult.invoke(
                getCheckoutScreenValidation(appPreferences, CheckoutScreenName.ADDRESS),
                doNotHavePrescriptionSelected.value,null, launchFrom
        )
        } else if (launchFrom == StoreScreenLaunchSource.ORDER_MEDICINE.type) {
            uploadScreenResult.invoke(0, doNotHavePrescriptionSelected.value, launchFrom, launchFrom)

        } else {
            (context as DashboardActivity).popBackToStore()
        }
    }

    // remove saved prescription
    fun unSelectStorePrescription(prescriptionId: Int) {
        // The result arrives as OnUnselectSavedPrescriptionSuccess, which triggers a refresh in
        // onChanged.
        viewModel.getUnselectSavedPrescription(prescriptionId)
    }
}
