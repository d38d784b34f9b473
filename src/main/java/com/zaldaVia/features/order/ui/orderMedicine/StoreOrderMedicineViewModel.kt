/*
 * Holds the network side of the order-medicine flow. Each public request launches a coroutine in
 * viewModelScope on the main dispatcher and awaits one repository call. A ResultType.Error goes to
 * the base class's error handling; a ResultType.Success goes to a private handler. Each handler
 * passes the response code and message to checkForApiSuccess, and inside its block either
 * publishes a StoreOrderMedicineEvent on event or calls a supplied callback. addressId and
 * quotationOrderId are mutable fields the caller sets before getCheckOut reads them. Marking
 * prescriptions as selected goes through a LiveData map rather than a direct launch, so it depends
 * on selectedPrescription being observed.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.LoadingEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.checkout.api.request.PharmacyCheckOutRequest
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.api.response.HealthConditionCategoriesResponse
import com.zaldaVia.features.order.api.request.PlaceQuotationRequest
import com.zaldaVia.features.order.api.request.PrescriptionFileRequest
import com.zaldaVia.features.order.api.request.PrescriptionSelectedRequest
import com.zaldaVia.features.order.api.response.PrescriptionFileResponse
import com.zaldaVia.features.order.api.response.PrescriptionUploadResponse
import com.zaldaVia.features.order.api.response.PrescriptionUploadStatus
import com.zaldaVia.features.order.api.response.PreviouslyOrderedMedicinesResponse
import com.zaldaVia.features.order.api.response.SavedPrescriptionResponse
import com.zaldaVia.features.order.api.response.StoreSelectedPrescription
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private const val DATE_FORMAT: String = "yyyyMMdd_HHmmss"
private const val UPLOAD_FILE_FORM_KEY: String = "file"
private const val UPLOAD_FILE_NAME_FORM_KEY: String = "fileName"

/**
 * Wraps a time stamp into the uploaded file name. A stamp s with extension jpg becomes
 * PRESCRIPTION_s.jpg.
 */
private fun String.toPrescriptionFileName(extension: String) =
    "PRESCRIPTION_${this}.${extension}"


class StoreOrderMedicineViewModel(
  private val repository: StoreOrderMedicineRepository,
  private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {

  /**
   * Every handler below publishes its result here as a StoreOrderMedicineEvent subtype. Only the
   * read-only LiveData view is exposed.
   */
  private val _event = SingleLiveData<StoreOrderMedicineEvent>()
  val event: LiveData<StoreOrderMedicineEvent> = _event

  /**
   * 0L stands for no address: getCheckOut sends a null address_id in that case.
   */
  var addressId: Long = 0L

  /**
   * An empty value stands for no quotation: getCheckOut then sends a null order_uuid.
   */
  var quotationOrderId: String = ""

  private val _attachPrescription = SingleLiveData<List<Int>>()
  /**
   * LiveData.map runs its function only while selectedPrescription has an active observer. The
   * request is therefore sent only while something observes it, and the mapped value is the
   * launched Job, or null for a null list.
   */
  val selectedPrescription = _attachPrescription.map {
    if (it != null) {
      viewModelScope.launch(coroutineDispatchersProvider.main) {
        if (isActive) {
          // The whole list of ids goes into a single request. markPrescriptionAsSelected feeds
          // this list through _attachPrescription.
          val prescriptionSelectedRequest = PrescriptionSelectedRequest(it)
          when (val response = repository.markPrescriptionAsSelected(prescriptionSelectedRequest)) {
            is ResultType.Error -> {
              handleError(response.state)
            }

            is ResultType.Success -> handlePrescriptionSelectedResponse(response.value)
          }
        }
      }
    } else {
      null
    }
  }

  fun getStoreSavedPrescriptions() {
    viewModelScope.launch(coroutineDispatchersProvider.main) {
      if (isActive) {
        when (val response = repository.getSavedPrescription()) {
          is ResultType.Error -> handleError(response.state)
          is ResultType.Success -> handleSavedPrescriptionResponse(response.value)
        }
      }
    }
  }

  private fun handleSavedPrescriptionResponse(value: GenericResponse<SavedPrescriptionResponse>) {
    checkForApiSuccess(value.code, value.message) {
      // No event is published when data or its prescriptions list is null.
      value.data?.prescriptions?.let {
        _event.value = StoreOrderMedicineEvent.OnSavedPrescriptionReceived(it)
      }
    }
  }

  fun uploadPrescription(
    prescriptionImage: ByteArray,
    fileExtension: String,
    fileUploadedCallback: (PrescriptionUploadStatus) -> Unit
  ) {
    viewModelScope.launch(coroutineDispatchersProvider.main) {
      // The loading indicator is shown before the multipart body is built and hidden after either
      // result branch, so the error and success paths both clear it.
      singleLoadingEvent.value = LoadingEvent.ShowLoading
      val multipartBody = fileToMultipart(prescriptionImage, fileExtension)
      when (val response = repository.uploadPrescription(multipartBody)) {
        is ResultType.Error -> {
          handleError(response.state)
        }

        is ResultType.Success -> handleUploadPrescriptionResponse(
          fileUploadedCallback,
          response.value
        )
      }
      singleLoadingEvent.value = LoadingEvent.HideLoading
    }
  }


  private fun fileToMultipart(contentData: ByteArray, fileExtension: String): RequestBody {
    // The name is the current local time formatted as year, month, day, underscore, hour, minute,
    // second. The same name is used for the file part's file name and for the separate fileName
    // field.
    val fileName = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    // The raw bytes are sent as application/octet-stream whatever the extension, and the extension
    // only shapes the file name.
    val fileMultipart = contentData.toRequestBody("application/octet-stream".toMediaTypeOrNull())
    return MultipartBody.Builder()
      .setType(MultipartBody.FORM)
      .addFormDataPart("file", fileName.toPrescriptionFileName(fileExtension), fileMultipart)
      .addFormDataPart("fileName", fileName.toPrescriptionFileName(fileExtension))
      .build()
  }

  fun markPrescriptionAsSelected(prescriptionIds: List<Int>) {
    // Only stores the ids. The request itself is made by the selectedPrescription mapping.
    _attachPrescription.value = prescriptionIds
  }

  fun getCheckOut() {
    viewModelScope.launch(coroutineDispatchersProvider.main) {
      if (isActive) {

        // Example: with quotationOrderId left empty and addressId left at 0L, the request carries
        // null for both order_uuid and address_id, and promo_code is always null here.
        val quotationId = if (quotationOrderId.isEmpty()) null else quotationOrderId
        val addressId = if (addressId != 0L) addressId else null
        val data = PharmacyCheckOutRequest(
          promo_code = null,
          order_uuid = quotationId,
          address_id = addressId
        )
        // Errors here go to handleErrorResponse rather than handleError, which the other requests
        // use.
        when (val response = repository.getCartCheckOut(data)) {
          is ResultType.Error -> handleErrorResponse(response.state)
          is ResultType.Success -> handleStoreCheckoutResponse(response.value)
        }
      }
    }
  }

  private fun handleStoreCheckoutResponse(response: GenericResponse<EPCheckoutResponse>) {
    checkForApiSuccess(response.code, response.message) {
      response.data?.let {
        _event.value = (StoreOrderMedicineEvent.OnCheckoutResponseReceived(it))
      }
    }
  }

  fun getPreviouslyOrderedMedicines() {
    viewModelScope.launch(coroutineDispatchersProvider.main) {
      if (isActive) {
        when (val response = repository.getPreviouslyOrderedMedicines()) {
          is ResultType.Error -> handleError(response.state)
          is ResultType.Success -> handlePreviouslyOrderedMedicinesResponse(response.value)
        }
      }
    }
  }

  private fun handlePreviouslyOrderedMedicinesResponse(response: GenericResponse<PreviouslyOrderedMedicinesResponse>) {
    checkForApiSuccess(response.code, response.message) {
      // Unlike the other handlers, a null data or product list still publishes an event, carrying
      // an empty list.
      val products = response.data?.products ?: arrayListOf()
      _event.value = StoreOrderMedicineEvent.OnPreviouslyOrderedMedicineReceived(products)
    }
  }

  fun getHealthConditionCategories() {
    viewModelScope.launch(coroutineDispatchersProvider.main) {
      if (isActive) {
        when (val response = repository.getHealthConditionCategories()) {
          is ResultType.Error -> handleError(response.state)
          is ResultType.Success -> handleHealthConditionCategoriesResponse(response.value)
        }
      }
    }
  }

  private fun handleHealthConditionCategoriesResponse(response: GenericResponse<HealthConditionCategoriesResponse>) {
    checkForApiSuccess(response.code, response.message) {
      response.data?.childCategories?.let {
        _event.value = (StoreOrderMedicineEvent.OnHealthConditionCategoriesReceived(it))
      }
    }
  }

  fun getPlaceQuotationRequest(request: PlaceQuotationRequest) {
    viewModelScope.launch(coroutineDispatchersProvider.main) {
      if (isActive) {
        when (val response = repository.getPlaceQuotationRequest(request)) {
          is ResultType.Error -> handleError(response.state)
          is ResultType.Success -> handlePlaceQuotationRequestResponse(response.value)
        }
      }
    }
  }

  private fun handlePlaceQuotationRequestResponse(value: GenericResponse<Any>) {
    checkForApiSuccess(value.code, value.message) {
      value.data?.let {
        _event.value = StoreOrderMedicineEvent.OnPlaceRequestQuotationSuccess(it)
      }
    }
  }

  fun getSelectedStorePrescription() {
    viewModelScope.launch(coroutineDispatchersProvider.main) {
      if (isActive) {
        when (val response = repository.getSelectedStorePrescription()) {
          is ResultType.Error -> handleError(response.state)
          is ResultType.Success -> handleSelectedStorePrescriptionResponse(response.value)
        }
      }
    }
  }

  private fun handleSelectedStorePrescriptionResponse(value: GenericResponse<StoreSelectedPrescription>) {
    checkForApiSuccess(value.code, value.message) {
      value.data?.let {
        _event.value = StoreOrderMedicineEvent.OnSelectedStorePrescriptionReceived(it)
      }
    }
  }

  fun getPrescriptionBase64Data(fileLocation: String, onSuccess: (String?) -> Unit) {

    viewModelScope.launch(coroutineDispatchersProvider.main) {
      if (isActive) {
        // The file location is sent as s3_loc, and the callback receives the file content string
        // from the response.
        val request = PrescriptionFileRequest(s3_loc = fileLocation)
        when (val response = repository.getPrescriptionBase64Data(request)) {
          is ResultType.Error -> handleError(response.state)
          is ResultType.Success -> handleStorePrescriptionResponse(onSuccess, response.value)
        }
      }
    }
  }

  private fun handleStorePrescriptionResponse(
    onSuccess: (String?) -> Unit,
    value: GenericResponse<PrescriptionFileResponse>
  ) {
    checkForApiSuccess(value.code, value.message) {
      value.data?.file?.let {
        // onSuccess is not called when data or file is null, so callers get no notification in
        // that case.
        onSuccess(it)
      }
    }
  }

  private fun handleUploadPrescriptionResponse(
    fileUploadedCallback: (PrescriptionUploadStatus) -> Unit,
    value: GenericResponse<PrescriptionUploadResponse>
  ) {
    checkForApiSuccess(value.code, value.message) {
      // Only the file1 entry of the upload response reaches the callback.
      value.data?.file1?.let { file1 ->
        fileUploadedCallback(file1)
      }
    }
  }

  private fun handlePrescriptionSelectedResponse(value: GenericResponse<Any>) {
    checkForApiSuccess(value.code, value.message) {
      // The event carries an Event wrapping Unit, because the response body itself is not used.
      _event.value = StoreOrderMedicineEvent.OnPrescriptionMarkedAsSelected(Event(Unit))
    }

  }

  /**
   * Deletes one saved prescription by id, and publishes the returned data on success.
   */
  fun getDeleteSavedPrescription(prescriptionId: Int) {
    viewModelScope.launch(coroutineDispatchersProvider.main) {
      if (isActive) {
        when (val response = repository.getDeleteSavedPrescription(prescriptionId)) {
          is ResultType.Success -> handleDeleteSavedPrescriptionResponse(response.value)
          is ResultType.Error -> handleError(response.state)
        }
      }
    }
  }

  fun getUnselectSavedPrescription(prescriptionId: Int) {
    viewModelScope.launch(coroutineDispatchersProvider.main) {
      if (isActive) {
        when (val response = repository.getUnselectSavedPrescription(prescriptionId)) {
          is ResultType.Success -> handleUnselectSavedPrescriptionResponse(response.value)
          is ResultType.Error -> handleError(response.state)
        }
      }
    }
  }

  /**
   * The unselect and delete handlers publish the raw response data, and skip the event when that
   * data is null.
   */
  private fun handleUnselectSavedPrescriptionResponse(value: GenericResponse<Any>) {
    checkForApiSuccess(value.code, value.message) {
      value.data?.let {
        _event.value = StoreOrderMedicineEvent.OnUnselectSavedPrescriptionSuccess(it)
      }
    }
  }

  private fun handleDeleteSavedPrescriptionResponse(value: GenericResponse<Any>) {
    checkForApiSuccess(value.code, value.message) {
      value.data?.let {
        _event.value = StoreOrderMedicineEvent.OnDeleteSavedPrescriptionSuccess(it)
      }
    }
  }

}
