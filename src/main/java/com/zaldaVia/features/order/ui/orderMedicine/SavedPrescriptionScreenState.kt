/*
 * Drives the saved-prescriptions screen, where the user ticks stored prescriptions, deletes them
 * or unselects them before continuing. It reads the store config from preferences to decide
 * whether a document (PDF) upload option is offered. It then listens for view-model events through
 * observeForever with itself as the Observer. Server responses rebuild the prescription list and
 * the set of ticked ids. Local ticks change only the ids until markPrescriptionsAsSelected sends
 * them, and the resulting success event invokes onContinueClicked with launchFrom. Because the
 * observer is not lifecycle-bound, removeObserver must be called when the screen is discarded.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.order.api.response.PrescriptionData
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.features.store.model.UploadPrescriptionOption
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DownloadUtils
import com.zaldaVia.utils.RetrofitUtils
import prefs.AppPrefsReader

class SavedPrescriptionScreenState(
    private val context: Context,
    val launchFrom: String,
    viewModel: StoreOrderMedicineViewModel,
    appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils,
    private val lifecycleOwner: LifecycleOwner,
    private val onContinueClicked: (String) -> Unit

) : UploadPrescriptionModel(
    viewModel,
    appUtils,
    { viewModel.getStoreSavedPrescriptions() }
), Observer<StoreOrderMedicineEvent?> {
    // Holds the full list from the last OnSavedPrescriptionReceived. The UI reads it through the
    // uploadedBy filter functions.
    private val storeSavedPrescriptionList: SnapshotStateList<PrescriptionData> =
        mutableStateListOf()

    // Ids the user has ticked. Every change to it recomputes isContinueButtonEnabled, so Continue
    // is enabled exactly when this is non-empty.
    private val selectedPrescriptionIds: SnapshotStateList<Int> =
        mutableStateListOf()

    val uploadPrescriptionOptionList: ArrayList<UploadPrescriptionOption> = arrayListOf()
    val showPrescriptionPreview: MutableState<Boolean> = mutableStateOf(false)
    val isContinueButtonEnabled = mutableStateOf(false)
    val prescriptionData: MutableState<PrescriptionData?> = mutableStateOf(null)
    val showConfirmationDialog = mutableStateOf(false)
    val openCamera: MutableState<Boolean> = mutableStateOf(false)


    companion object {
        const val TYPE_DOCTOR_PRESCRIPTION = "doctor"
        const val TYPE_UPLOADED_BY_CUSTOMER = "customer"
        const val TYPE_UPLOADED_BY_ADMIN = "admin"
        const val DOCTOR_PRESCRIPTION = 0
        const val UPLOADED_BY_ME = 1
    }

    init {
        // configResponse may be null, and initStates treats a null config as no PDF support.
        configResponse = ComposeUtils.parseJson(
            AppPrefsReader.readOtherPreference(appUtils, "key_store_config_response"), ConfigResponse::class.java
        )
        initStates(configResponse)
    }

    // Meant to run once: each call registers another forever observer and appends the options
    // again without clearing them.
    fun initStates(configResponse: ConfigResponse?) {
        initObservers()
        handleOrderMedicineEvent()
        viewModel.getStoreSavedPrescriptions()
        uploadPrescriptionOptionList.addAll(
            getUploadPrescriptionOptionList(
                context,
                isForBottomSheet = true,
                showDocumentOption = configResponse?.hasSupportFor(DownloadUtils.Extension.PDF.value) == true
            )
        )
    }

    private fun handleOrderMedicineEvent() {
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

    private fun initObservers() {
        // observeForever ignores any lifecycle, so this state keeps receiving events until
        // removeObserver runs.
        viewModel.event.observeForever(this)
    }

    // The match is exact and case-sensitive. Passing "customer" returns only rows whose uploadedBy
    // is that exact string.
    fun prescriptionUploadedBy(uploadedBy: String): List<PrescriptionData> =
        storeSavedPrescriptionList.filter { it.uploadedBy == uploadedBy }

    fun prescriptionUploadedByDoctorOrAdmin(
        uploadedByDoctor: String,
        uploadedByAdmin: String
    ): List<PrescriptionData> =
        storeSavedPrescriptionList.filter { it.uploadedBy == uploadedByDoctor || it.uploadedBy == uploadedByAdmin }

    override fun onChanged(value: StoreOrderMedicineEvent?) {
        when (value) {
            is StoreOrderMedicineEvent.OnSavedPrescriptionReceived -> {
                storeSavedPrescriptionList.clear()
                // Local ticks not yet sent are discarded and rebuilt from the server's isSelected
                // flags. For example, items 3 (selected), 5 and 7 (selected) give ids [3, 7] and
                // enable Continue.
                selectedPrescriptionIds.clear()
                storeSavedPrescriptionList.addAll(value.prescriptionList)
                storeSavedPrescriptionList.forEach { data -> if (data.isSelected) selectedPrescriptionIds.add(data.id) }
                isContinueButtonEnabled.value = selectedPrescriptionIds.isNotEmpty()
            }

            is StoreOrderMedicineEvent.OnDeleteSavedPrescriptionSuccess -> {
                // Refetches after a delete so the list and selection come from the server again.
                viewModel.getStoreSavedPrescriptions()
            }

            is StoreOrderMedicineEvent.OnPrescriptionMarkedAsSelected -> {
                // onContinueClicked runs only when getContentIfNotHandled returns content, and it
                // passes launchFrom through.
                value.event.getContentIfNotHandled()?.let {
                    onContinueClicked.invoke(launchFrom)
                }
            }

            else -> {}
        }
    }

    fun handleSelectUnselectPrescription(prescriptionId: Int, isSelected: Boolean) {
        // Selecting is local only until markPrescriptionsAsSelected, while unselecting also tells
        // the server at once. With ids [3, 7], unselecting 3 leaves [7] and Continue stays on;
        // unselecting 7 leaves [] and disables it.
        if (isSelected)
            selectedPrescriptionIds.add(prescriptionId)
        else {
            selectedPrescriptionIds.remove(prescriptionId)
            viewModel.getUnselectSavedPrescription(prescriptionId)
        }
        isContinueButtonEnabled.value = selectedPrescriptionIds.isNotEmpty()
    }

    fun deleteStorePrescription(prescriptionId: Int) {
        viewModel.getDeleteSavedPrescription(prescriptionId)
    }

    fun markPrescriptionsAsSelected() {
        // Sends all ticked ids. Success returns as OnPrescriptionMarkedAsSelected, which is what
        // fires onContinueClicked.
        viewModel.markPrescriptionAsSelected(selectedPrescriptionIds)
    }

    fun removeObserver() {
        viewModel.event.removeObserver(this)
    }
}
